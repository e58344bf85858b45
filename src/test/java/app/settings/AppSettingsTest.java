/*
 * Pins down AppSettings behaviour in a Robolectric app: defaults, stored values and derived sizes.
 * Device state comes from @Config qualifiers for orientation, screen size and night mode, from
 * ShadowSettings, and from packages installed through the shadow PackageManager, each carrying a
 * zipped theme.json. The two check helpers assert a default, store a different value and expect it
 * back. The asserted defaults assume that no values are stored yet, as in a fresh Robolectric
 * application.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.benny.openlauncher.R;
import com.benny.openlauncher.activity.Home;
import com.benny.openlauncher.theme.IconPackManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The jobs of AppSettings, each run through getInstance() in the app that Robolectric starts from
 * the manifest, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    private Application app;
    private AppSettings settings;

    @Before
    public void setUp() {
        // The singletons are static and outlive a test. Without these lines, getInstance() could
        // return settings bound to an earlier Application, IconPackManager could keep an earlier
        // pack's theme, and Home.instance could report an earlier orientation.
        AppSettings.instance = null;
        IconPackManager.instance = null;
        Home.instance = null;
        app = RuntimeEnvironment.getApplication();
        settings = AppSettings.getInstance();
    }

    /**
     * Reads integer resources so that expectations follow the values in res instead of copying
     * them.
     */
    private int integer(int id) {
        return app.getResources().getInteger(id);
    }

    // region Home columns
    @Test
    public void homeColumnsKeepOneKeyPerOrientation() {
        // No Home yet: portrait is assumed.
        assertEquals(integer(R.integer.home_cols), settings.getHomeColumns());
        // The alternate (landscape) columns default to 6.
        assertEquals(6, settings.getAltHomeColumns());
        settings.setHomeColumns(3);
        settings.setAltHomeColumns(7);
        // Building Home sets Home.instance with a portrait orientation, and both values read back
        // unchanged, so portrait keeps the same key that was used before Home existed.
        Robolectric.buildActivity(Home.class).setup();
        assertEquals(3, settings.getHomeColumns());
        assertEquals(7, settings.getAltHomeColumns());
    }

    @Test
    @Config(qualifiers = "land")
    public void homeBuiltInLandscapeSwapsTheCurrentKey() {
        settings.setHomeColumns(3);
        Robolectric.buildActivity(Home.class).setup();
        assertEquals(6, settings.getHomeColumns());
        assertEquals(3, settings.getAltHomeColumns());
        // With Home in landscape, the setters swap keys the same way, so each value reads back
        // through its own getter.
        settings.setHomeColumns(8);
        settings.setAltHomeColumns(2);
        assertEquals(8, settings.getHomeColumns());
        assertEquals(2, settings.getAltHomeColumns());
    }
    // endregion

    @Test
    public void dock() {
        // With nothing stored, getDockIconCount returns its argument and getDefaultDockIconCount
        // falls back to the home_dock_icon_count resource. Once 3 is stored, both return 3.
        assertEquals(9, settings.getDockIconCount(9));
        assertEquals(integer(R.integer.home_dock_icon_count), settings.getDefaultDockIconCount());
        settings.setDockIconCount(3);
        assertEquals(3, settings.getDockIconCount(9));
        assertEquals(3, settings.getDefaultDockIconCount());

        check(0, settings::getDockSize, settings::setDockSize);
        check(0, settings::getDockStyle, settings::setDockStyle);
        check(true, settings::isShowDockBackground, settings::setShowDockBackground);
        check(true, settings::isShowDockLabels, settings::setShowDockLabels);
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-mdpi")
    public void gridGeometryFollowsWidthColumnsAndIconScale() {
        // 400 px, home_cols 4, icon scale 100: 400 / 4 / 2 * 100 / 100 = 50, whatever the rows.
        assertEquals(5, settings.getGridRows());
        assertEquals(50, settings.computeCellSize());
        assertEquals(50, settings.getCellSize());
        // The adjusted size is 46 here, four below the 50 px cell.
        assertEquals(46, settings.getAdjustedCellSize());
        // (400 - 4 * 50) / 5 / 2 = 20, and the row spacing is 20 * 5 / 6 = 16.
        assertEquals(20, settings.computeCellWidth());
        assertEquals(16, settings.getRowSpacing());
        assertEquals(20, settings.getPageMarginX());

        settings.setGridRows(7);
        settings.setHomeColumns(5);
        assertEquals(7, settings.getGridRows());
        assertEquals(50, settings.computeCellSize());
        // The cell stays 50 after setHomeColumns(5) because it is divided by the home_cols
        // resource (4), not by the stored columns. The margin does use the stored 5 and divides by
        // columns + 1: (400 - 250) / 6 / 2 = 12.
        assertEquals((400 - 5 * 50) / 6 / 2, settings.getPageMarginX());

        // The icon scale is read with getFloat, so it must be written with putFloat. A scale of 50
        // gives 400 / 4 / 2 * 50 / 100 = 25 for the cell and (400 - 100) / 5 / 2 = 30 for the
        // width.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putFloat(app.getString(R.string.key_icon_scale), 50f).commit();
        assertEquals(25, settings.computeCellSize());
        assertEquals((400 - 4 * 25) / 5 / 2, settings.computeCellWidth());
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-mdpi")
    public void labelTextSizeAndBottomPadding() throws IOException {
        float padding = app.getResources().getDimension(R.dimen.padding_default);
        // The label size is 10 at this configuration, scaled by the theme's text_size over 100.
        // The bottom padding adds padding_default to it.
        assertEquals(10f, settings.getLabelTextSize(), 0.001f);
        assertEquals(10f + padding, settings.getBottomPadding(), 0.001f);

        // Storing a new pack name makes the next IconPackManager.get() reload the theme, so 10 *
        // 150 / 100 = 15.
        installPack("pack.big", "{\"home\": {\"text_size\": 150}}");
        settings.setCustomIconPack("pack.big");
        assertEquals(15f, settings.getLabelTextSize(), 0.001f);
        assertEquals(15f + padding, settings.getBottomPadding(), 0.001f);
    }

    // region Night mode and colours
    @Test
    @Config(qualifiers = "night")
    public void nightModeFollowsSystemNight() {
        // An unset mode reads as 2, which follows the system's night qualifier;
        // setNightMode(false) stores 0 and overrides it.
        assertEquals(2, settings.getNightModeSetting());
        assertTrue(settings.isNightMode());
        settings.setNightMode(false);
        assertEquals(0, settings.getNightModeSetting());
        assertFalse(settings.isNightMode());
    }

    @Test
    @Config(qualifiers = "notnight")
    public void nightModeFollowsSystemDay() {
        assertFalse(settings.isNightMode());
        settings.setNightMode(true);
        assertEquals(1, settings.getNightModeSetting());
        assertTrue(settings.isNightMode());
        // Storing 2 again hands the choice back to the system, which is day under notnight.
        settings.setNightMode(2);
        assertFalse(settings.isNightMode());
    }

    @Test
    @Config(qualifiers = "notnight")
    public void textColorsDefaultByNightModeUntilStored() {
        assertEquals(app.getColor(R.color.grey800), settings.getDrawerTextColor());
        assertEquals(Color.BLACK, settings.getDockTextColor());
        assertEquals(Color.BLACK, settings.getWorkspaceTextColor());
        // The unset colours are chosen on each read from the current night mode, so switching the
        // mode changes them at once.
        settings.setNightMode(true);
        assertEquals(app.getColor(R.color.grey200), settings.getDrawerTextColor());
        assertEquals(Color.WHITE, settings.getDockTextColor());
        assertEquals(Color.WHITE, settings.getWorkspaceTextColor());

        settings.setDrawerTextColor(Color.RED);
        settings.setDockTextColor(Color.GREEN);
        settings.setWorkspaceTextColor(Color.BLUE);
        assertEquals(Color.RED, settings.getDrawerTextColor());
        assertEquals(Color.GREEN, settings.getDockTextColor());
        assertEquals(Color.BLUE, settings.getWorkspaceTextColor());
        // resetTextColors returns the dock and workspace colours to the night-mode default, which
        // is white while night mode is on.
        settings.resetTextColors();
        assertEquals(Color.WHITE, settings.getDockTextColor());
        assertEquals(Color.WHITE, settings.getWorkspaceTextColor());

        // The top bar colour defaults to white whatever the night mode.
        assertEquals(Color.WHITE, settings.getTopBarColor());
        settings.setTopBarColor(Color.CYAN);
        assertEquals(Color.CYAN, settings.getTopBarColor());
    }
    // endregion

    @Test
    public void background() {
        // Two different resources: getBackgroundColor falls back to default_background, while
        // getDefaultBackgroundColor returns background.
        assertEquals(app.getColor(R.color.default_background), settings.getBackgroundColor());
        assertEquals(app.getColor(R.color.background), settings.getDefaultBackgroundColor());
        check(0, settings::getWallpaperAlpha, settings::setWallpaperAlpha);
    }

    @Test
    public void startupModeKeepsOnlyZeroAndOne() {
        // Only 0 and 1 are kept. An unset mode reads as -1, and so does the 2 written below.
        assertEquals(-1, settings.getStartupMode());
        settings.setStartupMode(0);
        assertEquals(0, settings.getStartupMode());
        settings.setStartupMode(1);
        assertEquals(1, settings.getStartupMode());
        settings.setStartupMode(2);
        assertEquals(-1, settings.getStartupMode());
    }

    @Test
    public void animationStylePastTheEndIsResetAndWrittenBack() {
        // An index past the end of AnimationStyles.styles reads as 0, and afterwards the
        // preference itself holds 0, as the raw getInt with a default of -1 shows.
        int last = AnimationStyles.styles.length - 1;
        settings.setAnimationStyle(last);
        assertEquals(last, settings.getAnimationStyle());
        settings.setAnimationStyle(last + 1);
        assertEquals(0, settings.getAnimationStyle());
        assertEquals(0, settings.getInt(R.string.key_animation_style, -1));
    }

    // region Counters, tips and one-shot flags
    @Test
    public void countersAndTipsStopAtTheirLimits() {
        // The launch count reads 1 before anything is stored.
        assertEquals(1, settings.getLaunchCount());
        settings.incrementLaunchCount();
        assertEquals(2, settings.getLaunchCount());

        // The rate prompt and the onboarding tip show while their counts are below 2, so two
        // increments hide them.
        for (int i = 0; i < 2; i++) {
            assertTrue(settings.shouldShowRatePrompt());
            assertTrue(settings.shouldShowOnboardingTip());
            settings.incrementRateCount();
            settings.incrementOnboardingTipCount();
        }
        assertFalse(settings.shouldShowRatePrompt());
        assertFalse(settings.shouldShowOnboardingTip());

        // The swipe and gesture tips allow three showings before they stop.
        for (int i = 0; i < 3; i++) {
            assertTrue(settings.shouldShowSwipeTip());
            assertTrue(settings.shouldShowGestureTip());
            settings.incrementSwipeTip();
            settings.incrementGestureTip();
        }
        assertFalse(settings.shouldShowSwipeTip());
        assertFalse(settings.shouldShowGestureTip());

        assertEquals(0, settings.getAppOpenCount());
        settings.incrementAppOpenCount();
        assertEquals(1, settings.getAppOpenCount());
        settings.setAppOpenCount(5);
        assertEquals(5, settings.getAppOpenCount());

        // getCounterAndAdvance returns the value from before the call and advances only when
        // passed true: 0 unchanged, 0 then 1, 1 then 2, and 2.
        assertEquals(0, settings.getCounterAndAdvance(false));
        assertEquals(0, settings.getCounterAndAdvance(true));
        assertEquals(1, settings.getCounterAndAdvance(true));
        assertEquals(2, settings.getCounterAndAdvance(false));
    }

    @Test
    public void oneShotFlagsAndHints() {
        // Each consume call returns true the first time and records the use, so the next call
        // returns false. consumeHiddenFlag keeps one such flag per index, so index 2 is still
        // fresh after index 1 is spent.
        assertTrue(settings.consumeIntroFlag());
        assertFalse(settings.consumeIntroFlag());
        assertTrue(settings.consumeWelcomeFlag());
        assertFalse(settings.consumeWelcomeFlag());
        assertTrue(settings.consumeHiddenFlag(1));
        assertFalse(settings.consumeHiddenFlag(1));
        assertTrue(settings.consumeHiddenFlag(2));

        for (int i = 0; i < 3; i++) {
            assertTrue(settings.consumeSwipeHint());
            // Within the same loop, consumeSwipeHint is true three times and consumeGestureHint
            // only twice; each counts its own calls.
            assertEquals(i < 2, settings.consumeGestureHint());
        }
        assertFalse(settings.consumeSwipeHint());
        assertFalse(settings.consumeGestureHint());

        // These flags start true and turn false only through their own clearing methods.
        assertTrue(settings.isFirstRunFlag());
        settings.clearFirstRunFlag();
        assertFalse(settings.isFirstRunFlag());
        assertTrue(settings.isPageIndicatorShown());
        settings.disablePageIndicator();
        assertFalse(settings.isPageIndicatorShown());
        assertTrue(settings.isShowWelcomeBanner());
        settings.hideWelcomeBanner();
        assertFalse(settings.isShowWelcomeBanner());
    }
    // endregion

    @Test
    public void perIndexTexts() {
        // Each family keeps its texts per index under its own keys. An index that was never set
        // reads as the empty string, even when another family has a value at that index.
        settings.setPageName(1, "Work");
        settings.setPageName(2, "Games");
        settings.setIconLabel(1, "Tools");
        settings.setShortcutLabel(2, "Mail");
        assertEquals("Work", settings.getPageName(1));
        assertEquals("Games", settings.getPageName(2));
        assertEquals("", settings.getPageName(3));
        assertEquals("Tools", settings.getIconLabel(1));
        assertEquals("", settings.getIconLabel(2));
        assertEquals("Mail", settings.getShortcutLabel(2));
        assertEquals("", settings.getShortcutLabel(1));
    }

    @Test
    public void drawerCategories() {
        // With nothing stored, slot 0 holds category 1 and slot 1 holds category 0, so their
        // titles come out swapped against the table below.
        assertEquals(1, settings.getCategoryIndex(0));
        assertEquals(0, settings.getCategoryIndex(1));
        assertEquals(app.getString(R.string.missing), settings.getCategoryTitle(0));
        assertEquals(app.getString(R.string.smart), settings.getCategoryTitle(1));

        int[] titles = {R.string.smart, R.string.missing, R.string.recently_installed, R.string.all_apps,
                R.string.copies, R.string.rarely_used, R.string.favorites, R.string.usage_1, R.string.usage_2,
                R.string.usage_0};
        // The category number indexes this table: 0 is smart, 1 is missing, and so on up to 9,
        // usage_0.
        for (int category = 0; category < titles.length; category++) {
            settings.setCategoryIndex(2, category);
            assertEquals(category, settings.getCategoryIndex(2));
            assertEquals(app.getString(titles[category]), settings.getCategoryTitle(2));
        }
        // Category 10 lies past the table and has an empty title. Writing slot 2 leaves slot 0 at
        // its default of 1.
        settings.setCategoryIndex(2, 10);
        assertEquals("", settings.getCategoryTitle(2));
        assertEquals(1, settings.getCategoryIndex(0));
    }

    @Test
    public void times() {
        // Timestamps are kept per index and read -1 when unset. The backup time defaults to 0 and
        // holds a full millisecond long.
        settings.setTimestampFor(1, 1000L);
        settings.setTimestampFor(2, 2000L);
        assertEquals(1000L, settings.getTimestampFor(1));
        assertEquals(2000L, settings.getTimestampFor(2));
        assertEquals(-1L, settings.getTimestampFor(3));

        assertEquals(0L, settings.getLastBackupTime());
        settings.setLastBackupTime(1234567890123L);
        assertEquals(1234567890123L, settings.getLastBackupTime());
    }

    @Test
    public void appsOnOrOffPerPackage() {
        // Apps are enabled unless their package name has been disabled, and disabling one leaves
        // the others untouched.
        assertTrue(settings.isAppEnabled("com.example.one"));
        settings.disableApp("com.example.one");
        assertFalse(settings.isAppEnabled("com.example.one"));
        assertTrue(settings.isAppEnabled("com.example.two"));
    }

    // region Icon pack
    @Test
    public void iconPackAndItsTheme() throws IOException {
        // The icon pack name defaults to the app's own package name.
        assertEquals(app.getPackageName(), settings.getIconPackName());
        settings.setIconPackName("Pack");
        assertEquals("Pack", settings.getIconPackName());

        // When no theme decides, isDarkWallpaper returns the stored value, which is true when
        // unset.
        assertTrue(settings.isDarkWallpaper());
        settings.setDarkWallpaper(false);
        assertFalse(settings.isDarkWallpaper());

        // This theme sets dark_wallpaper, so its dark_wallpaper_value of true wins over the stored
        // false.
        installPack("pack.dark", "{\"darkLight\": {\"dark_wallpaper\": true, \"dark_wallpaper_value\": true}}");
        settings.setCustomIconPack("pack.dark");
        assertEquals("pack.dark", settings.getCustomIconPack());
        assertTrue(settings.isDarkWallpaper());
    }

    @Test
    public void darkWallpaperFallsBackToStoredValue() throws IOException {
        settings.setDarkWallpaper(false);
        // This theme has no darkLight section, so dark_wallpaper stays false and the stored false
        // is returned.
        installPack("pack.plain", "{\"home\": {\"text_size\": 120}}");
        settings.setCustomIconPack("pack.plain");
        assertFalse(settings.isDarkWallpaper());
        // Named in the settings but not installed: the theme's defaults.
        settings.setCustomIconPack("pack.missing");
        assertFalse(settings.isDarkWallpaper());
        // get() built a new manager for pack.missing, and NameNotFoundException left its fresh
        // defaults in place: 100, not the 120 of the previous pack.
        assertEquals(100, IconPackManager.get().themeConfig.home.text_size);
    }

    /**
     * Builds a zip holding assets/theme.json and registers it with the shadow PackageManager, with
     * both source paths pointing at the zip, so that IconPackManager's createPackageContext finds
     * the package and its asset.
     */
    private void installPack(String packageName, String themeJson) throws IOException {
        File zip = new File(app.getCacheDir(), packageName + ".zip");
        // The stream is closed before the package is installed, so the zip is complete on disk.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("assets/theme.json"));
            out.write(themeJson.getBytes(StandardCharsets.UTF_8));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = zip.getPath();
        info.applicationInfo.publicSourceDir = zip.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }
    // endregion

    @Test
    public void clockFollowsTheSystemUntilSet() {
        // With nothing stored, is24HourFormat follows the system setting faked through
        // ShadowSettings; once stored, true wins over the system's false.
        ShadowSettings.set24HourTimeFormat(true);
        assertTrue(settings.is24HourFormat());
        ShadowSettings.set24HourTimeFormat(false);
        assertFalse(settings.is24HourFormat());
        settings.set24HourFormat(true);
        assertTrue(settings.is24HourFormat());
    }

    @Test
    public void lockScreenIsWrittenAtOnce() throws IOException {
        // This setting must already be on disk when the setter returns, so the test reads the
        // default preferences XML file itself instead of going through SharedPreferences, which
        // would also show values that are only in memory.
        assertFalse(settings.isLockScreenEnabled());
        settings.setLockScreenEnabled(true);
        assertTrue(settings.isLockScreenEnabled());
        File file = new File(app.getDataDir(), "shared_prefs/" + app.getPackageName() + "_preferences.xml");
        String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(saved.contains("\"key_lock_screen\" value=\"true\""));
    }

    @Test
    public void onOffSettingsKeepTheirDefaultsUntilStored() {
        // Animation follows a boolean resource, while the wallpaper and adaptive-icon flags
        // default to true and are not flipped here.
        assertEquals(app.getResources().getBoolean(R.bool.root_folder_navigation_animated_default),
                settings.isAnimationEnabled());
        assertTrue(settings.isShowWallpaper());
        assertTrue(settings.isAdaptiveIconSupported());

        check(true, settings::isAutoRotate, settings::setAutoRotate);
        check(true, settings::isCompactMode, settings::setCompactMode);
        check(true, settings::isShowLabels, settings::setShowLabels);
        check(true, settings::isShowDrawerTitles, settings::setShowDrawerTitles);
        check(true, settings::isShowHiddenFolders, settings::setShowHiddenFolders);
        check(false, settings::isShowFrequentlyUsedItems, settings::setShowFrequentlyUsedItems);
        check(true, settings::isShowDrawerSearch, settings::setShowDrawerSearch);
        check(true, settings::isShowOverflowMenu, settings::setShowOverflowMenu);
        check(true, settings::isShowTopBar, settings::setShowTopBar);
        check(true, settings::isShowAppTitles, settings::setShowAppTitles);
        check(true, settings::isShowPageNumbers, settings::setShowPageNumbers);
        check(true, settings::isShowSearchIcon, settings::setShowSearchIcon);
        check(true, settings::isShowWallpaperBorder, settings::setShowWallpaperBorder);
        check(false, settings::isShowSearchSuggestions, settings::setShowSearchSuggestions);
        check(false, settings::isShowShadow, settings::setShowShadow);
        check(false, settings::isShowDrawerShadow, settings::setShowDrawerShadow);
        check(true, settings::isShowSearchDivider, settings::setShowSearchDivider);
        check(true, settings::isShowRecentItems, settings::setShowRecentItems);
        check(false, settings::isShowSearchSpace, settings::setShowSearchSpace);
        check(true, settings::isShowStatusIcons, settings::setShowStatusIcons);
        check(true, settings::isCompactModeIntro, settings::setCompactModeIntro);
        check(true, settings::isShowMenuItems, settings::setShowMenuItems);
        check(true, settings::isShowGrid, settings::setShowGrid);
        check(true, settings::isShowAppIcons, settings::setShowAppIcons);
        check(false, settings::isHomeButtonVisible, settings::setHomeButtonVisible);
        check(true, settings::isShowFolderIcon, settings::setShowFolderIcon);
        // The getter and setter names differ here, yet they share one key.
        check(true, settings::isShowSearchBar, settings::setSearchBarVisible);
        check(false, settings::isDoubleTapToSleep, settings::setDoubleTapToSleep);
        check(false, settings::isShowCustomIcons, settings::setShowCustomIcons);
        check(true, settings::isSearchEnabled, settings::setSearchEnabled);
        check(false, settings::isGestureEnabled, settings::setGestureEnabled);
        check(true, settings::isShowClock, settings::setShowClock);
        check(false, settings::isShowNotifications, settings::setShowNotifications);
    }

    /**
     * Flipping to the opposite of the default proves that the setter writes the key the getter
     * reads.
     */
    private static void check(boolean defaultValue, BooleanSupplier getter, Consumer<Boolean> setter) {
        assertEquals(defaultValue, getter.getAsBoolean());
        setter.accept(!defaultValue);
        assertEquals(!defaultValue, getter.getAsBoolean());
    }

    @Test
    public void numbersAndTextsWithDefaults() {
        // Icon and font scales are percentages that default to 100.
        assertEquals(100f, settings.getIconScale(), 0f);
        assertEquals(100f, settings.getFontScale(), 0f);
        check(0, settings::getIconCountPerPage, settings::setIconCountPerPage);
        check(400, settings::getMaxPageCount, settings::setMaxPageCount);
        check(1, settings::getDrawerLayout, settings::setDrawerLayout);
        check(60, settings::getRefreshInterval, settings::setRefreshInterval);
        check(0, settings::getHomePageIndex, settings::setHomePageIndex);
        check(-1, settings::getLayoutVersion, settings::setLayoutVersion);
        check(0, settings::getPageOffset, settings::setPageOffset);
        check(0, settings::getPageOffsetVertical, settings::setPageOffsetVertical);
        check(0, settings::getIconStyle, settings::setIconStyle);
        check(0, settings::getSortMode, settings::setSortMode);
        check(-1, settings::getLastPageIndex, settings::setLastPageIndex);
        assertEquals("", settings.getCustomTitle());
        settings.setCustomTitle("Mine");
        assertEquals("Mine", settings.getCustomTitle());
        settings.setLabelStyle(2);
        // The label style is read back through the raw getInt on its key resource.
        assertEquals(2, settings.getInt(R.string.key_label_style, 0));
    }

    /**
     * Uses default + 7, which differs from the default, so the read-back shows a real write.
     */
    private static void check(int defaultValue, IntSupplier getter, IntConsumer setter) {
        assertEquals(defaultValue, getter.getAsInt());
        setter.accept(defaultValue + 7);
        assertEquals(defaultValue + 7, getter.getAsInt());
    }

    @Test
    public void compactLayoutIsOneOrNine() {
        // Of the modes tried, 1 (the default) and 9 count as compact, and 2 does not.
        assertEquals(1, settings.getLayoutMode());
        assertTrue(settings.isCompactLayout());
        settings.setLayoutMode(9);
        assertEquals(9, settings.getLayoutMode());
        assertTrue(settings.isCompactLayout());
        settings.setLayoutMode(2);
        assertFalse(settings.isCompactLayout());
    }
}
