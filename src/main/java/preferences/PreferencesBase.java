/*
 * Wraps the context's default SharedPreferences. Each resource-id accessor turns the id into its
 * key text with getString and passes it to the matching ByKey method, which does the real read or
 * write. Because writes use apply(), a read right after a write already sees the new value in
 * memory, while the disk write happens later.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to the app's default SharedPreferences. Keys are given either as string resource
 * ids or as the key text itself (…ByKey). Every write uses apply().
 */
public class PreferencesBase {
    protected final Context context;
    protected final SharedPreferences prefs;

    public PreferencesBase(Context context) {
        this.context = context;
        // Other code can reach the same file through getDefaultSharedPreferences; the settings
        // test, for one, writes the icon scale there directly.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getKey(int resId) {
        return context.getString(resId);
    }

    // region By resource id:
    public int getInt(int resId, int defaultValue) {
        return getIntByKey(getKey(resId), defaultValue);
    }

    public void setInt(int resId, int value) {
        setIntByKey(getKey(resId), value);
    }

    public long getLong(int resId, long defaultValue) {
        return getLongByKey(getKey(resId), defaultValue);
    }

    public void setLong(int resId, long value) {
        setLongByKey(getKey(resId), value);
    }

    public boolean getBool(int resId, boolean defaultValue) {
        return getBoolByKey(getKey(resId), defaultValue);
    }

    public void setBool(int resId, boolean value) {
        setBoolByKey(getKey(resId), value);
    }

    public String getString(int resId, String defaultValue) {
        return getStringByKey(getKey(resId), defaultValue);
    }

    public void setString(int resId, String value) {
        setStringByKey(getKey(resId), value);
    }

    /**
     * Reads prefs directly instead of going through a ByKey method; the settings test stores this
     * key with putFloat.
     */
    public float getFloat(int resId, float defaultValue) {
        return prefs.getFloat(getKey(resId), defaultValue);
    }
    // endregion

    // region By key:
    public int getIntByKey(String key, int defaultValue) {
        // The typed getters return defaultValue only when the key is absent, and throw
        // ClassCastException when the key holds another type.
        return prefs.getInt(key, defaultValue);
    }

    public void setIntByKey(String key, int value) {
        // Each setter opens its own editor, so two settings written one after the other become two
        // separate apply() commits.
        prefs.edit().putInt(key, value).apply();
    }

    public long getLongByKey(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void setLongByKey(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolByKey(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void setBoolByKey(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getStringByKey(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setStringByKey(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
    // endregion
}
