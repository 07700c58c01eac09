/*
 * Saves and loads a list of PickupWithDefaultDropOffAccounts as one JSON string in a private
 * SharedPreferences file, with Gson converting in both directions. The constructor opens the file
 * once and creates a single Editor that every save reuses. A save replaces the whole stored list,
 * and a load parses whatever string is currently stored.
 */
package com.quadaza.local_data.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaza.local_data.models.PickupWithDefaultDropOffAccounts;

import java.util.List;

public class PreferenceDataStore {

    private static final String LOCAL_DATA_PREFERENCE = "com.quadaza.local_data.preferences";

    private static final String KEY_PICKUP_WITH_ACCOUNT_DEFAULT_DROP_OFF = "com.quadaza.local_data.pickup_with_account_default_drop_off";

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;
    private final Gson gson;

    public PreferenceDataStore(Context context) {
        preferences = context.getSharedPreferences(LOCAL_DATA_PREFERENCE, android.content.Context.MODE_PRIVATE);
        editor = preferences.edit();
        gson = new Gson();
    }

    public void savePickupWithDefaultDropOff(List<PickupWithDefaultDropOffAccounts> pickupWithDefaultDropOffAccountsList) {
        editor.putString(KEY_PICKUP_WITH_ACCOUNT_DEFAULT_DROP_OFF, gson.toJson(pickupWithDefaultDropOffAccountsList));
        // commit writes to disk synchronously, so the value is stored before this method returns
        // and a following get sees the new list.
        editor.commit();
    }

    public List<PickupWithDefaultDropOffAccounts> getPickupWithDefaultDropOff() {
        // When nothing has been saved, the empty default reaches Gson, which returns null for
        // empty input, so callers must handle a null list.
        String json = preferences.getString(KEY_PICKUP_WITH_ACCOUNT_DEFAULT_DROP_OFF, "");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // PickupWithDefaultDropOffAccounts objects instead of generic maps.
        return gson.fromJson(json, new TypeToken<List<PickupWithDefaultDropOffAccounts>>(){}.getType());
    }
}
