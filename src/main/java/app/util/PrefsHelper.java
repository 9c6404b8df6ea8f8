/*
 * Reads and writes strings in the private "user" SharedPreferences, fetched on each call.
 * getString gives null for a missing key. putString saves in the background with apply, but reads
 * see the new value at once.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnotra.android.GameApplication;

public class PrefsHelper {

    public static volatile PrefsHelper instance;

    public static PrefsHelper getInstance() {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper();
                }
            }
        }
        return instance;
    }

    public SharedPreferences prefs() {
        return GameApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
