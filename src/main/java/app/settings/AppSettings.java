/*
 * Wraps the app's key/value preference store in typed getters and setters for launcher layout,
 * colours, drawer options, one-shot hints and counters. Each value is keyed by a string resource
 * id and has a fixed or resource-derived fallback for when nothing is stored. A single instance is
 * built lazily from the Application context through getInstance, and callers reach every setting
 * through it. Several values depend on live state as well as storage: column keys follow the
 * orientation of Home.instance, text colours follow night mode, and cell sizes are computed from
 * screen width, a column resource and the stored icon scale. Counters and consume methods read a
 * value and write it back in the same call, so each call changes what the next one returns.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.format.DateFormat;

import androidx.core.content.ContextCompat;

import com.benny.openlauncher.Application;
import com.benny.openlauncher.R;
import com.benny.openlauncher.activity.Home;
import com.benny.openlauncher.theme.IconPackManager;

import core.AppContext;
import preferences.PreferencesBase;

public class AppSettings extends PreferencesBase {
    /**
     * Shared singleton that stays null until getInstance first runs. Because the field is public
     * it can be replaced or cleared from outside, and getInstance then builds a fresh one on its
     * next call.
     */
    public static AppSettings instance;

    /**
     * Private, so instances come only through getInstance. The context is handed to
     * PreferencesBase, which supplies the context and prefs fields used throughout this class.
     */
    private AppSettings(Context context) {
        super(context);
    }

    public static AppSettings getInstance() {
        if (instance == null) {
            // Built with the application-wide context from Application.get(), so the settings
            // object is not tied to any single Activity.
            instance = new AppSettings(Application.get());
        }
        return instance;
    }

    // region Long:
    public void setLastBackupTime(long time) {
        setLong(R.string.key_last_backup_time, time);
    }

    public long getLastBackupTime() {
        // Returns 0 when no backup time has been stored.
        return getLong(R.string.key_last_backup_time, 0);
    }
    // endregion

    // region Int:
    public void setDockSize(int value) {
        setInt(R.string.key_dock_size, value);
    }

    public int getDockSize() {
        return getInt(R.string.key_dock_size, 0);
    }

    public int getHomeColumns() {
        // Orientation comes from the live Home activity, and portrait is assumed when there is no
        // Home instance yet. Portrait reads key_home_columns with the home_cols integer resource
        // as fallback, while landscape reads its own key with a fallback of 6. Any value other
        // than landscape, including undefined, uses the portrait key.
        int orientation = Home.instance != null ? Home.instance.orientation : Configuration.ORIENTATION_PORTRAIT;
        return orientation != Configuration.ORIENTATION_LANDSCAPE ? getInt(R.string.key_home_columns, AppContext.get().getResources().getInteger(R.integer.home_cols)) : getInt(R.string.key_home_columns_landscape, 6);
    }

    public int getAltHomeColumns() {
        // Mirror of getHomeColumns that returns the column count of the orientation not currently
        // shown. In portrait it therefore yields the landscape value, which defaults to 6.
        int orientation = Home.instance != null ? Home.instance.orientation : Configuration.ORIENTATION_PORTRAIT;
        return orientation != Configuration.ORIENTATION_LANDSCAPE ? getInt(R.string.key_home_columns_landscape, 6) : getInt(R.string.key_home_columns, AppContext.get().getResources().getInteger(R.integer.home_cols));
    }

    public void setHomeColumns(int columns) {
        // Writes only the key of the current orientation, which is the key getHomeColumns reads. A
        // value set while in landscape leaves the portrait count untouched.
        int orientation = Home.instance != null ? Home.instance.orientation : Configuration.ORIENTATION_PORTRAIT;
        int key;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE)
            key = R.string.key_home_columns;
        else
            key = R.string.key_home_columns_landscape;

        setInt(key, columns);
    }

    public void setAltHomeColumns(int columns) {
        // Keys are swapped relative to setHomeColumns, which pairs this setter with
        // getAltHomeColumns.
        int orientation = Home.instance != null ? Home.instance.orientation : Configuration.ORIENTATION_PORTRAIT;
        int key;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE)
            key = R.string.key_home_columns_landscape;
        else
            key = R.string.key_home_columns;

        setInt(key, columns);
    }

    public int getDockIconCount(int defaultValue) {
        // The caller supplies the fallback here. getDefaultDockIconCount reads the same key but
        // falls back to the home_dock_icon_count resource instead.
        return getInt(R.string.key_dock_icon_count, defaultValue);
    }

    public void setDockIconCount(int iconCount) {
        setInt(R.string.key_dock_icon_count, iconCount);
    }

    public int getDefaultDockIconCount() {
        return getInt(R.string.key_dock_icon_count, AppContext.get().getResources().getInteger(R.integer.home_dock_icon_count));
    }

    public float getIconScale() {
        // Stored as a percentage, where 100 means unscaled. computeCellSize truncates this value
        // to an int before using it.
        return getFloat(R.string.key_icon_scale, 100f);
    }

    public int getIconCountPerPage() {
        return getInt(R.string.key_icon_count_per_page, 0);
    }

    public void setIconCountPerPage(int iconCount) {
        setInt(R.string.key_icon_count_per_page, iconCount);
    }

    public int getMaxPageCount() {
        return getInt(R.string.key_max_page_count, 400);
    }

    public void setMaxPageCount(int maxPages) {
        setInt(R.string.key_max_page_count, maxPages);
    }

    public float getFontScale() {
        return getFloat(R.string.key_font_scale, 100);
    }

    public int getStartupMode() {
        int val = getInt(R.string.key_startup_mode, -1);
        // only 0 and 1 are valid, anything else falls back to -1
        switch (val) {
            case 0:
            case 1:
                return val;
            default:
                return -1;
        }
    }

    public void setStartupMode(int value) {
        setInt(R.string.key_startup_mode, value);
    }

    public int getDrawerLayout() {
        return getInt(R.string.key_drawer_layout, 1);
    }

    public void setDrawerLayout(int layout) {
        setInt(R.string.key_drawer_layout, layout);
    }

    public int getRefreshInterval() {
        return getInt(R.string.key_refresh_interval, 60);
    }

    public void setRefreshInterval(int interval) {
        setInt(R.string.key_refresh_interval, interval);
    }

    public int getDockStyle() {
        return getInt(R.string.key_dock_style, 0);
    }

    public void setDockStyle(int style) {
        setInt(R.string.key_dock_style, style);
    }

    public int getBackgroundColor() {
        // Falls back to R.color.default_background resolved through the inherited context. This
        // differs from the R.color.background value that getDefaultBackgroundColor returns.
        return getInt(R.string.key_background_color, ContextCompat.getColor(context, R.color.default_background));
    }

    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(AppContext.get(), R.color.background);
    }

    public int getWallpaperAlpha() {
        return getInt(R.string.key_wallpaper_alpha, 0);
    }

    public void setWallpaperAlpha(int alpha) {
        setInt(R.string.key_wallpaper_alpha, alpha);
    }

    public int getHomePageIndex() {
        return getInt(R.string.key_home_page_index, 0);
    }

    public void setHomePageIndex(int page) {
        setInt(R.string.key_home_page_index, page);
    }

    public int getLayoutVersion() {
        // Returns -1 when no layout version has been recorded.
        return getInt(R.string.key_app_layout_version, -1);
    }

    public void setLayoutVersion(int version) {
        setInt(R.string.key_app_layout_version, version);
    }

    public int getPageOffset() {
        return getInt(R.string.key_page_offset, 0);
    }

    public void setPageOffset(int offset) {
        setInt(R.string.key_page_offset, offset);
    }

    public int getPageOffsetVertical() {
        return getInt(R.string.key_page_offset_vertical, 0);
    }

    public void setPageOffsetVertical(int offset) {
        setInt(R.string.key_page_offset_vertical, offset);
    }

    public int getDrawerTextColor() {
        // The fallback depends on night mode at call time: grey200 on a dark UI and grey800
        // otherwise. A stored colour overrides both.
        if (isNightMode()) {
            return getInt(R.string.key_drawe_text_color, ContextCompat.getColor(context, R.color.grey200));
        } else {
            return getInt(R.string.key_drawe_text_color, ContextCompat.getColor(context, R.color.grey800));
        }
    }

    public void setDrawerTextColor(int color) {
        setInt(R.string.key_drawe_text_color, color);
    }

    public int getTopBarColor() {
        // The fallback is opaque white regardless of night mode.
        return getInt(R.string.key_top_bar_container_background_color, Color.WHITE);
    }

    public void setTopBarColor(int color) {
        setInt(R.string.key_top_bar_container_background_color, color);
    }

    public int getDockTextColor() {
        // Unlike the drawer text colour, the fallbacks here are pure white at night and pure black
        // by day.
        if (isNightMode()) {
            return getInt(R.string.key_dock_text_color, Color.WHITE);
        } else {
            return getInt(R.string.key_dock_text_color, Color.BLACK);
        }
    }

    public void setDockTextColor(int color) {
        setInt(R.string.key_dock_text_color, color);
    }

    public void setWorkspaceTextColor(int color) {
        setInt(R.string.key_workspace_text_color, color);
    }

    public int getWorkspaceTextColor() {
        if (isNightMode()) {
            return getInt(R.string.key_workspace_text_color, Color.WHITE);
        } else
            return getInt(R.string.key_workspace_text_color, Color.BLACK);
    }

    public void resetTextColors() {
        // Removing both keys, rather than storing a colour, makes getDockTextColor and
        // getWorkspaceTextColor fall back to their night-mode-dependent defaults again. Each
        // removal is its own edit, applied asynchronously.
        prefs.edit().remove(getKey(R.string.key_dock_text_color)).apply();
        prefs.edit().remove(getKey(R.string.key_workspace_text_color)).apply();
    }

    public int getRowSpacing() {
        // Derived from the horizontal gap and never stored. With a gap of 54 px: 54 * 5 = 270, / 6
        // = 45 px. Multiplying before dividing keeps integer division from dropping the fraction
        // early.
        return computeCellWidth() * 5 / 6;
    }

    public int computeCellSize() {
        // Evaluated left to right with integer division: screen width / home_cols / 2, then times
        // the icon scale truncated to int, then / 100. Example with width 1080, home_cols 4 and
        // scale 100: 1080 / 4 = 270, / 2 = 135, * 100 = 13500, / 100 = 135 px. The cast applies
        // only to getIconScale, so a scale of 87.5 counts as 87. This uses the column resource,
        // not the stored column count.
        return AppContext.get().getScreenWidth() / AppContext.get().getResources().getInteger(R.integer.home_cols) / 2 * (int) getIconScale() / 100;
    }

    public int computeCellWidth() {
        // Splits the width left after home_cols cells into home_cols + 1 equal gaps, then halves
        // that gap. With the numbers above: 1080 - 4 * 135 = 540, / 5 = 108, / 2 = 54 px.
        return (AppContext.get().getScreenWidth() - AppContext.get().getResources().getInteger(R.integer.home_cols) * computeCellSize()) / (AppContext.get().getResources().getInteger(R.integer.home_cols) + 1) / 2;
    }

    public int getCellSize() {
        // Same value as computeCellSize, recalculated on every call.
        return computeCellSize();
    }

    public int getAdjustedCellSize(){
        // Scales the cell by 0.93 and truncates toward zero, so 135 * 0.93 = 125.55 becomes 125.
        return (int) (getCellSize() * 0.93f);
    }

    public int getPageMarginX() {
        // Same gap formula as computeCellWidth, but with the stored, orientation-aware column
        // count from getHomeColumns. With width 1080, 5 columns and a 135 px cell: 1080 - 675 =
        // 405, / 6 = 67, / 2 = 33 px.
        return (AppContext.get().getScreenWidth() - getHomeColumns() * getCellSize()) / (getHomeColumns() + 1) / 2;
    }

    public int getGridRows() {
        // Falls back to the home_rows integer resource.
        return getInt(R.string.key_grid_rows, AppContext.get().getResources().getInteger(R.integer.home_rows));
    }

    public void setGridRows(int rows) {
        setInt(R.string.key_grid_rows, rows);
    }

    public int getIconStyle() {
        return getInt(R.string.key_icon_style, 0);
    }

    public void setIconStyle(int style) {
        setInt(R.string.key_icon_style, style);
    }

    public int getSortMode() {
        return getInt(R.string.key_app_drawer_drawer_sort_index, 0);
    }

    public void setSortMode(int index) {
        setInt(R.string.key_app_drawer_drawer_sort_index, index);
    }

    public int getLayoutMode() {
        return getInt(R.string.key_app_drawer_drawer_layout_index, 1);
    }

    public void setLayoutMode(int index) {
        setInt(R.string.key_app_drawer_drawer_layout_index, index);
    }

    public boolean isCompactLayout() {
        // Reads the same key as getLayoutMode. Layout indices 1 and 9 count as compact, and since
        // the fallback is 1, an unset layout is compact.
        int index = getInt(R.string.key_app_drawer_drawer_layout_index, 1);
        return index == 1 || index == 9;
    }

    public float getLabelTextSize() {
        int cellSize = getCellSize();
        // Text size is 20% of the cell, scaled by the theme's home text_size percentage. A 135 px
        // cell with text_size 100 gives 135 * 0.20 * 1.0 = 27. Dividing by 100.0f keeps text_size
        // from being truncated by integer division.
        return cellSize * 0.20f * (IconPackManager.get().themeConfig.home.text_size / 100.0f);
    }

    public float getBottomPadding() {
        float labelTextSize = getLabelTextSize();
        // Label size plus the padding_default dimension resource, in the pixel units that
        // getDimension returns.
        return labelTextSize + AppContext.get().getResources().getDimension(R.dimen.padding_default);
    }

    public String getPageName(int index) {
        // Each page has its own key: the key_page_name text with the index appended, so index 3
        // reads that text followed by 3. Returns an empty string when the page has no name.
        return getStringByKey(context.getString(R.string.key_page_name) + index, "");
    }

    public void setPageName(int index, String value) {
        setStringByKey(context.getString(R.string.key_page_name) + index, value);
    }

    public int getNightModeSetting() {
        // The stored value has three states: 0 off, 1 on and 2 follow the system. The fallback is
        // 2.
        return getInt(R.string.key_night_mode, 2);
    }

    public void setNightMode(int newValue) {
        setInt(R.string.key_night_mode, newValue);
    }

    public void setNightMode(boolean enabled) {
        // Maps a boolean onto the explicit states 1 and 0, so the follow-system value 2 cannot be
        // set through this overload.
        setNightMode(enabled ? 1 : 0);
    }

    public boolean isNightMode() {
        // Setting 1 forces dark and setting 2 asks the current configuration. A setting of 0, or
        // any other value, ends at the final return false.
        switch (getNightModeSetting()) {
            case 1:
                return true;
            case 2:
                // Masks uiMode down to its night bits. UI_MODE_NIGHT_UNDEFINED matches neither
                // inner case and falls through to return false.
                int currentNightMode = AppContext.get()
                    .getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;

                switch (currentNightMode) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        return false;
                    case Configuration.UI_MODE_NIGHT_YES:
                        return true;
                }
        }
        return false;
    }

    public int getLastPageIndex() {
        // Returns -1 when no page index has been saved.
        return getInt(R.string.key_last_page_index, -1);
    }

    public void setLastPageIndex(int index) {
        setInt(R.string.key_last_page_index, index);
    }

    public int getAnimationStyle() {
        int style = getInt(R.string.key_animation_style, 0);
        // A stored style at or past the length of AnimationStyles.styles is overwritten with 0
        // before returning. The repair therefore persists, and later calls read 0 directly.
        if (style >= AnimationStyles.styles.length) {
            setAnimationStyle(0);
            return 0;
        } else {
            return style;
        }
    }

    public void setAnimationStyle(int style) {
        setInt(R.string.key_animation_style, style);
    }

    public int getLaunchCount() {
        // Starts at 1, so the first incrementLaunchCount stores 2.
        return getInt(R.string.key_launch_count, 1);
    }

    public void incrementLaunchCount() {
        setInt(R.string.key_launch_count, getLaunchCount() + 1);
    }

    public void setLabelStyle(int newValue) {
        setInt(R.string.key_label_style, newValue);
    }

    public void incrementRateCount() {
        // The counter starts at 0. Once this has run twice, shouldShowRatePrompt stops returning
        // true.
        setInt(R.string.key_rate_count, getInt(R.string.key_rate_count, 0) + 1);
    }
    // endregion

    // region Boolean:

    public boolean shouldShowOnboardingTip() {
        // True for the first two tips: counts 0 and 1 pass, while 2 and above do not. Only
        // incrementOnboardingTipCount advances the count, so checking alone never uses up a tip.
        return getInt(R.string.key_onboarding_count, 0) < 2;
    }

    public void incrementOnboardingTipCount() {
        setInt(R.string.key_onboarding_count, getInt(R.string.key_onboarding_count, 0) + 1);
    }

    public boolean isFirstRunFlag() {
        // True until clearFirstRunFlag stores false.
        return getBool(R.string.key_first_run_flag, true);
    }

    public void clearFirstRunFlag() {
        setBool(R.string.key_first_run_flag, false);
    }

    public boolean isAnimationEnabled() {
        // Falls back to the root_folder_navigation_animated_default boolean resource, read through
        // the Application resources.
        return getBool(R.string.key_app_drawer_animation_enabled, Application.get().getResources().getBoolean(R.bool.root_folder_navigation_animated_default));
    }

    public boolean isAutoRotate() {
        return getBool(R.string.key_app_drawer_auto_rotate, true);
    }

    public void setCompactMode(boolean value) {
        setBool(R.string.key_app_drawer_compact_mode, value);
    }

    public boolean isCompactMode() {
        return getBool(R.string.key_app_drawer_compact_mode, true);
    }

    public void setAutoRotate(boolean value) {
        setBool(R.string.key_app_drawer_auto_rotate, value);
    }

    public void setShowHiddenApps(boolean value) {
        setBool(R.string.key_app_drawer_show_hidden_apps, value);
    }

    public void setShowSearchBox(boolean value) {
        setBool(R.string.key_app_drawer_show_search_box, value);
    }

    public void setShowLabels(boolean value) {
        setBool(R.string.key_app_drawer_show_labels, value);
    }

    public boolean isShowLabels() {
        return getBool(R.string.key_app_drawer_show_labels, true);
    }

    public void setShowDrawerTitles(boolean value) {
        setBool(R.string.key_app_drawer_show_small_labels, value);
    }

    public boolean isShowDrawerTitles() {
        return getBool(R.string.key_app_drawer_show_small_labels, true);
    }

    public void setShowHiddenFolders(boolean value) {
        setBool(R.string.key_app_drawer_show_hidden_folders, value);
    }

    public boolean isShowHiddenFolders() {
        return getBool(R.string.key_app_drawer_show_hidden_folders, true);
    }

    public void setShowFrequentlyUsedItems(boolean value) {
        setBool(R.string.key_app_drawer_show_frequently_used_items, value);
    }

    public boolean isShowFrequentlyUsedItems() {
        // Off by default, unlike most drawer flags here, which default to true.
        return getBool(R.string.key_app_drawer_show_frequently_used_items, false);
    }

    public void setShowDrawerSearch(boolean value) {
        setBool(R.string.key_app_drawer_show_drawer_search, value);
    }

    public boolean isShowDrawerSearch() {
        return getBool(R.string.key_app_drawer_show_drawer_search, true);
    }

    public void setShowOverflowMenu(boolean value) {
        setBool(R.string.key_app_drawer_show_overflow_menu, value);
    }

    public boolean isShowOverflowMenu() {
        return getBool(R.string.key_app_drawer_show_overflow_menu, true);
    }

    public boolean isShowTopBar() {
        return getBool(R.string.key_app_drawer_show_top_bar, true);
    }

    public void setShowTopBar(boolean enabled) {
        setBool(R.string.key_app_drawer_show_top_bar, enabled);
    }

    public boolean isShowAppTitles() {
        return getBool(R.string.key_app_drawer_show_icon_label, true);
    }

    public void setShowAppTitles(boolean enabled) {
        setBool(R.string.key_app_drawer_show_icon_label, enabled);
    }

    public boolean isShowPageNumbers() {
        return getBool(R.string.key_app_drawer_show_page_numbers, true);
    }

    public void setShowPageNumbers(boolean enabled) {
        setBool(R.string.key_app_drawer_show_page_numbers, enabled);
    }

    public boolean isShowSearchIcon() {
        return getBool(R.string.key_app_drawer_show_search_icon, true);
    }

    public void setShowSearchIcon(boolean enabled) {
        setBool(R.string.key_app_drawer_show_search_icon, enabled);
    }

    public boolean isShowWallpaperBorder() {
        return getBool(R.string.key_app_drawer_show_wallpaper_border, true);
    }

    public void setShowWallpaperBorder(boolean enabled) {
        setBool(R.string.key_app_drawer_show_wallpaper_border, enabled);
    }

    public boolean isShowDockLabels() {
        return getBool(R.string.key_app_drawer_show_dock_labels, true);
    }

    public void setShowDockLabels(boolean enabled) {
        setBool(R.string.key_app_drawer_show_dock_labels, enabled);
    }

    public void setShowSearchSuggestions(boolean newValue) {
        setBool(R.string.key_app_drawer_show_search_suggestion, newValue);
    }

    public boolean isShowSearchSuggestions() {
        return getBool(R.string.key_app_drawer_show_search_suggestion, false);
    }

    public void setShowShadow(boolean enabled) {
        setBool(R.string.key_app_drawer_show_shadow, enabled);
    }

    public boolean isShowShadow() {
        return getBool(R.string.key_app_drawer_show_shadow, false);
    }

    public void setShowDrawerShadow(boolean enabled) {
        setBool(R.string.key_app_drawer_show_drawer_shadow, enabled);
    }

    public boolean isShowDrawerShadow() {
        return getBool(R.string.key_app_drawer_show_drawer_shadow, false);
    }

    public void setShowSearchDivider(boolean enabled) {
        setBool(R.string.key_app_drawer_show_search_divider, enabled);
    }

    public boolean isShowSearchDivider() {
        return getBool(R.string.key_app_drawer_show_search_divider, true);
    }

    public void setShowRecentItems(boolean enabled) {
        setBool(R.string.key_app_drawer_show_recent_items, enabled);
    }

    public boolean isShowRecentItems() {
        return getBool(R.string.key_app_drawer_show_recent_items, true);
    }

    public void setShowSearchSpace(boolean enabled) {
        setBool(R.string.key_add_search_bar_row, enabled);
    }

    public boolean isShowSearchSpace() {
        // Backed by key_add_search_bar_row and off until set.
        return getBool(R.string.key_add_search_bar_row, false);
    }

    public boolean isShowWallpaper() {
        // Always true, with no stored key behind it.
        return true;
    }

    public boolean isAdaptiveIconSupported() {
        // Always true, with no stored key behind it.
        return true;
    }

    /**
     * Uses commit instead of apply, so the value is written synchronously before this method
     * returns; the lint suppression covers that call. The key is resolved directly with
     * context.getString instead of going through setBool.
     */
    @SuppressLint("ApplySharedPref")
    public void setLockScreenEnabled(boolean enabled) {
        prefs.edit().putBoolean(context.getString(R.string.key_lock_screen), enabled).commit();
    }

    public boolean isLockScreenEnabled() {
        return getBool(R.string.key_lock_screen, false);
    }

    public boolean isDarkWallpaper() {
        // When a custom icon pack's theme declares dark_wallpaper, the theme's
        // dark_wallpaper_value overrides the user's choice. Otherwise the stored value is used,
        // defaulting to true.
        if (IconPackManager.get().customIconPack() && IconPackManager.get().themeConfig.darkLight.dark_wallpaper) {
            return IconPackManager.get().themeConfig.darkLight.dark_wallpaper_value;
        } else {
            return getBool(R.string.key_dark_wallpaper, true);
        }
    }

    public void setDarkWallpaper(boolean enabled) {
        setBool(R.string.key_dark_wallpaper, enabled);
    }

    public boolean isShowStatusIcons() {
        return getBool(R.string.key_display_show_statusbar_icons, true);
    }

    public void setShowStatusIcons(boolean enabled) {
        setBool(R.string.key_display_show_statusbar_icons, enabled);
    }

    public boolean isShowWelcomeBanner() {
        return getBool(R.string.key_show_welcome_banner, true);
    }

    public void hideWelcomeBanner() {
        setBool(R.string.key_show_welcome_banner, false);
    }

    public boolean isCompactModeIntro() {
        return getBool(R.string.key_compact_mode_intro, true);
    }

    public void setCompactModeIntro(boolean enabled) {
        setBool(R.string.key_compact_mode_intro, enabled);
    }

    public boolean isShowMenuItems() {
        return getBool(R.string.key_show_menu_items, true);
    }

    public void setShowMenuItems(boolean enabled) {
        setBool(R.string.key_show_menu_items, enabled);
    }

    public boolean isShowGrid() {
        return getBool(R.string.key_show_grid, true);
    }

    public void setShowGrid(boolean enabled) {
        setBool(R.string.key_show_grid, enabled);
    }

    public boolean isShowAppIcons() {
        return getBool(R.string.key_show_app_icons, true);
    }

    public void setShowAppIcons(boolean enabled) {
        setBool(R.string.key_show_app_icons, enabled);
    }

    public boolean isHomeButtonVisible() {
        return getBool(R.string.key_show_home_button, false);
    }

    public void setHomeButtonVisible(boolean value) {
        setBool(R.string.key_show_home_button, value);
    }

    public boolean isShowFolderIcon() {
        return getBool(R.string.key_show_folder_icon, true);
    }

    public void setShowFolderIcon(boolean value) {
        setBool(R.string.key_show_folder_icon, value);
    }

    public boolean isShowSearchBar() {
        return getBool(R.string.key_show_search_bar, true);
    }

    public void setSearchBarVisible(boolean value) {
        setBool(R.string.key_show_search_bar, value);
    }

    public boolean isShowDockBackground() {
        return getBool(R.string.key_show_dock_background, true);
    }

    public void setShowDockBackground(boolean value) {
        setBool(R.string.key_show_dock_background, value);
    }

    public boolean isDoubleTapToSleep() {
        return getBool(R.string.key_double_tap_to_sleep, false);
    }

    public void setDoubleTapToSleep(boolean value) {
        setBool(R.string.key_double_tap_to_sleep, value);
    }

    public boolean shouldShowRatePrompt() {
        // Shares key_rate_count with incrementRateCount. Returns true while fewer than two
        // increments have been recorded.
        return getInt(R.string.key_rate_count, 0) < 2;
    }

    public boolean shouldShowSwipeTip() {
        // Checking does not advance the count; only incrementSwipeTip does. The tip stops showing
        // after three increments.
        int count = getInt(R.string.key_swipe_tip, 0);
        return count < 3;
    }

    public boolean shouldShowGestureTip() {
        // Same pattern as the swipe tip with a limit of three, advanced by incrementGestureTip.
        return getInt(R.string.key_gesture_tip, 0) < 3;
    }

    public void incrementGestureTip() {
        setInt(R.string.key_gesture_tip, getInt(R.string.key_gesture_tip, 0) + 1);
    }

    public void incrementSwipeTip() {
        setInt(R.string.key_swipe_tip, getInt(R.string.key_swipe_tip, 0) + 1);
    }

    public boolean isPageIndicatorShown() {
        return getBool(R.string.key_pageindicator_shown, true);
    }

    public void disablePageIndicator() {
        setBool(R.string.key_pageindicator_shown, false);
    }

    public boolean isShowCustomIcons() {
        return getBool(R.string.key_show_custom_icon, false);
    }

    public void setShowCustomIcons(boolean value) {
        setBool(R.string.key_show_custom_icon, value);
    }

    public boolean isSearchEnabled() {
        return getBool(R.string.key_search_enabled, true);
    }

    public void setSearchEnabled(boolean value) {
        setBool(R.string.key_search_enabled, value);
    }

    public boolean isGestureEnabled() {
        return getBool(R.string.key_gesture, false);
    }

    public void setGestureEnabled(boolean value) {
        setBool(R.string.key_gesture, value);
    }

    public void setShowClock(boolean value) {
        setBool(R.string.key_show_clock, value);
    }

    public boolean isShowClock() {
        return getBool(R.string.key_show_clock, true);
    }

    public void setShowNotifications(boolean newValue) {
        setBool(R.string.key_show_notification, newValue);
    }

    public boolean isShowNotifications() {
        return getBool(R.string.key_show_notification, false);
    }

    public boolean is24HourFormat() {
        // With nothing stored, this follows the device's 24-hour clock setting at call time. A
        // stored value only takes over after set24HourFormat runs.
        return getBool(R.string.key_24_hour_format, DateFormat.is24HourFormat(Application.get()));
    }

    public void set24HourFormat(boolean newValue) {
        setBool(R.string.key_24_hour_format, newValue);
    }

    public boolean isAppEnabled(String packageName) {
        // Uses a per-package key built from the key_app_enabled text plus the package name.
        // Packages default to enabled, and disableApp is the only writer here, storing false.
        return getBoolByKey(AppContext.get().getString(R.string.key_app_enabled) + packageName, true);
    }

    public void disableApp(String packageName) {
        setBoolByKey(AppContext.get().getString(R.string.key_app_enabled) + packageName, false);
    }

    // returns the stored flag for the index and clears it afterwards
    public boolean consumeHiddenFlag(int index) {
        // An index that was never consumed defaults to true. The first call per index therefore
        // returns true, and every later call returns false.
        boolean flag = getBoolByKey(AppContext.get().getString(R.string.key_hidden_page_flag) + index, true);
        setBoolByKey(AppContext.get().getString(R.string.key_hidden_page_flag) + index, false);
        return flag;
    }

    public boolean consumeIntroFlag() {
        // Read-then-clear: returns true on the first call when unset, then false on every call
        // after.
        boolean flag = getBool(R.string.key_app_first_launch, true);
        setBool(R.string.key_app_first_launch, false);
        return flag;
    }

    public boolean consumeWelcomeFlag() {
        // Same read-then-clear pattern as consumeIntroFlag, on its own key.
        boolean flag = getBool(R.string.key_show_welcome, true);
        setBool(R.string.key_show_welcome, false);
        return flag;
    }

    public boolean consumeSwipeHint() {
        // Advances the count on every call, even after the limit is passed. It reports whether the
        // count before the increment was below 3, so calls one to three return true and the fourth
        // returns false.
        int count = getInt(R.string.key_add_action_of_up_swipe, 0);
        setInt(R.string.key_add_action_of_up_swipe, count + 1);
        return count < 3;
    }

    public boolean consumeGestureHint() {
        // Same as consumeSwipeHint with a limit of 2, so only the first two calls return true.
        int count = getInt(R.string.key_add_double_tap_lock_screen, 0);
        setInt(R.string.key_add_double_tap_lock_screen, count + 1);
        return count < 2;
    }

    // endregion

    // region String:
    public String getCustomIconPack() {
        // Returns an empty string when no custom icon pack is chosen.
        return getString(R.string.key_icon_pack, "");
    }

    public void setCustomIconPack(String value) {
        setString(R.string.key_icon_pack, value);
    }

    public String getCustomTitle() {
        return getString(R.string.key_top_bar_container_title, "");
    }

    public void setCustomTitle(String value) {
        setString(R.string.key_top_bar_container_title, value);
    }

    public String getIconPackName() {
        // Falls back to this app's own package name.
        return getString(R.string.key_icon_pack_name, AppContext.get().getPackageName());
    }

    public void setIconPackName(String value) {
        setString(R.string.key_icon_pack_name, value);
    }

    public String getIconLabel(int index) {
        // Label slot keyed by the key_categorized_drawer_label text plus the index. Returns an
        // empty string when unset.
        return getStringByKey(context.getString(R.string.key_categorized_drawer_label) + index, "");
    }

    public void setIconLabel(int index, String value) {
        setStringByKey(context.getString(R.string.key_categorized_drawer_label) + index, value);
    }

    public int getCategoryIndex(int index) {
        // Slot 0 defaults to category 1 and every other slot to category 0, and getCategoryTitle
        // turns these numbers into titles.
        if (index == 0) {
            return getIntByKey(context.getString(R.string.key_categorized_drawer_index) + index, 1);
        } else {
            return getIntByKey(context.getString(R.string.key_categorized_drawer_index) + index, 0);
        }
    }

    public void setCategoryIndex(int index, int value) {
        setIntByKey(context.getString(R.string.key_categorized_drawer_index) + index, value);
    }

    public String getCategoryTitle(int index) {
        // Maps a slot's stored category number to its localized title; numbers outside 0 to 9 give
        // an empty string. With the defaults, slot 0 gets the R.string.missing title and other
        // slots get the R.string.smart one.
        switch (getCategoryIndex(index)) {
            case 0:
                return Application.get().getString(R.string.smart);
            case 1:
                return Application.get().getString(R.string.missing);
            case 2:
                return Application.get().getString(R.string.recently_installed);
            case 3:
                return Application.get().getString(R.string.all_apps);
            case 4:
                return Application.get().getString(R.string.copies);
            case 5:
                return Application.get().getString(R.string.rarely_used);
            case 6:
                return Application.get().getString(R.string.favorites);
            case 7:
                return Application.get().getString(R.string.usage_1);
            case 8:
                return Application.get().getString(R.string.usage_2);
            case 9:
                return Application.get().getString(R.string.usage_0);
            default:
                return "";
        }
    }

    public String getShortcutLabel(int index) {
        // Uses a per-index key built from the key_shortcut_label text. Returns an empty string
        // when unset.
        return getStringByKey(AppContext.get().getString(R.string.key_shortcut_label) + index, "");
    }

    public void setShortcutLabel(int index, String value) {
        setStringByKey(AppContext.get().getString(R.string.key_shortcut_label) + index, value);
    }

    // endregion

    // region Timestamp:
    public long getTimestampFor(long index) {
        // Takes a long index while setTimestampFor takes an int. Both append the number as decimal
        // text, so index 5 reaches the same key either way. Returns -1 when no timestamp is
        // stored.
        return getLongByKey(AppContext.get().getString(R.string.key_timestamp_for) + index, -1L);
    }

    public void setTimestampFor(int index, long value) {
        setLongByKey(AppContext.get().getString(R.string.key_timestamp_for) + index, value);
    }
    // endregion

    // region Counter:
    // returns the current count and increments the stored value when doAdvance is set
    public int getCounterAndAdvance(boolean doAdvance) {
        // Uses key_app_open_count_2, a counter separate from the one behind getAppOpenCount and
        // incrementAppOpenCount.
        int count = getInt(R.string.key_app_open_count_2, 0);
        if (doAdvance) {
            setInt(R.string.key_app_open_count_2, count + 1);
        }
        return count;
    }

    public int getAppOpenCount() {
        return getInt(R.string.key_app_open_count, 0);
    }

    public void setAppOpenCount(int value) {
        setInt(R.string.key_app_open_count, value);
    }

    public void incrementAppOpenCount() {
        // Goes through getAppOpenCount, so an unset counter becomes 1 after the first call.
        setInt(R.string.key_app_open_count, getAppOpenCount() + 1);
    }
    // endregion
}
