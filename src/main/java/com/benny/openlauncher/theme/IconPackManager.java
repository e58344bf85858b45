/*
 * Caches one parsed theme for the icon pack named in AppSettings. get() compares that stored name
 * with the one the cached manager was built for and builds a new manager when they differ. The
 * constructor starts from a ThemeConfig of defaults and, for a non-empty name, replaces it with
 * the pack's theme.json parsed by Gson. Readers use the public themeConfig fields directly.
 */
package com.benny.openlauncher.theme;

import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.settings.AppSettings;
import core.AppContext;

/**
 * The icon pack chosen in the settings and the theme it ships as the asset theme.json. With no
 * custom pack, a pack that is not installed or one without a theme, the defaults stay.
 */
public class IconPackManager {
    public static IconPackManager instance;

    public ThemeConfig themeConfig = new ThemeConfig();
    private final String pack;

    private IconPackManager(String pack) {
        this.pack = pack;
        if (customIconPack()) {
            // createPackageContext needs the pack to be installed; try-with-resources closes the
            // asset stream on both success and failure.
            try (InputStream in = AppContext.get().createPackageContext(pack, 0).getAssets().open("theme.json")) {
                // Gson sets only the keys the JSON holds; {"home": {"text_size": 150}} leaves
                // darkLight at its defaults.
                themeConfig = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), ThemeConfig.class);
            } catch (PackageManager.NameNotFoundException | IOException e) {
                // The pack is gone or has no theme: the defaults stay.
            }
        }
    }

    /**
     * Reads the theme again when the pack named in the settings is not the one it was read for.
     */
    public static IconPackManager get() {
        String pack = AppSettings.getInstance().getCustomIconPack();
        // Only the name is compared, so a pack reinstalled under the same name keeps its old theme
        // until the stored name changes.
        if (instance == null || !instance.pack.equals(pack)) {
            instance = new IconPackManager(pack);
        }
        return instance;
    }

    public boolean customIconPack() {
        // An empty name means no custom pack, and the constructor then loads nothing.
        return !pack.isEmpty();
    }

    public static class ThemeConfig {
        public Home home = new Home();
        public DarkLight darkLight = new DarkLight();

        public static class Home {
            // A factor over 100 for the label text size.
            public int text_size = 100;
        }

        public static class DarkLight {
            // When set, dark_wallpaper_value decides whether the wallpaper counts as dark.
            public boolean dark_wallpaper;
            public boolean dark_wallpaper_value;
        }
    }
}
