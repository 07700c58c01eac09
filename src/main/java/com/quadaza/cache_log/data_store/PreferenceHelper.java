/*
 * Saves and reads one long, the first log date-time, in a private SharedPreferences file, using a
 * single editor opened in the constructor for every write.
 */
package com.quadaza.cache_log.data_store;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    public static final String EXTRA_LOG_CACHE_TIME = "log_cache_date";

    private static final String LOG_CACHE_PREFERENCES = "log_cache_preferences";

    private SharedPreferences sharedPreferences;

    private SharedPreferences.Editor editor;

    public PreferenceHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(LOG_CACHE_PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Returns 0 when no value has been saved yet.
     */
    public long getFirstLogDateTime() {
        return sharedPreferences.getLong(EXTRA_LOG_CACHE_TIME, 0);
    }

    public void setFirstLogDateTime(long dateTime) {
        editor.putLong(EXTRA_LOG_CACHE_TIME, dateTime);
        // apply writes asynchronously, so the new value is visible through this SharedPreferences
        // at once but may reach disk later.
        editor.apply();
    }
}
