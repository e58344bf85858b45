/*
 * Boots the Application named in the manifest, then builds Home through its full lifecycle, and
 * checks that the static accessors agree. Home.instance must be the built activity, and
 * Application.get() and AppContext.get() must both be the Robolectric application.
 * AppSettings.getInstance() must return one shared object whose writes read back.
 */
package com.benny.openlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.benny.openlauncher.activity.Home;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.AppSettings;
import core.AppContext;

/**
 * Starts the app as Android would: the manifest's Application, then Home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void reset() {
        // These static singletons survive between tests in the same JVM, so they are cleared
        // before each run.
        AppSettings.instance = null;
        Home.instance = null;
    }

    @Test
    public void homeLaunchesAndSettingsComeFromTheApplication() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertSame(home, Home.instance);

        // The cast succeeds only because the manifest names this Application class.
        Application app = (Application) RuntimeEnvironment.getApplication();
        assertSame(app, Application.get());
        assertSame(app, AppContext.get());

        AppSettings settings = AppSettings.getInstance();
        assertSame(settings, AppSettings.getInstance());
        settings.setHomePageIndex(3);
        assertEquals(3, settings.getHomePageIndex());
    }
}
