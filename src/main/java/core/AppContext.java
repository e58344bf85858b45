/*
 * Keeps the running Application in a static field set in onCreate, so get() returns null before
 * that call, and reports the display width in pixels.
 */
package core;

/**
 * The launcher's Application object, kept so that code without a context of its own can reach it.
 */
public class AppContext extends android.app.Application {
    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppContext get() {
        return instance;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
