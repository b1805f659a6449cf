/*
 * A lazily created singleton over one private SharedPreferences file, with typed get and set
 * methods for primitives and a Gson layer that stores objects as JSON strings. putObject writes
 * JSON, and the typed readers parse it back under fixed or caller-given keys. Every write uses
 * apply, so it is visible to readers at once and reaches disk later.
 */
package com.pelvonex.howzit.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatResponse;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.StatusData;
import com.pelvonex.howzit.splash.model.User;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's stored state: the logged-in user, flags, the contact map and the cached lists, kept
 * as JSON where they are objects.
 */
public class SharedPreference {

    private static final String PREFERENCE_NAME = "howzit_preference";
    private static SharedPreference instance;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private SharedPreference(Context context) {
        // Uses the application context, so the singleton holds no Activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context creates the instance, and later contexts are ignored.
     */
    public static synchronized SharedPreference getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreference(context);
        }
        return instance;
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns null when the key is missing.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Stores the object as JSON; null removes the key.
     */
    public void putObject(String key, Object object) {
        if (object == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, gson.toJson(object)).apply();
        }
    }

    /**
     * Returns null when the key is absent. A key written by setInt or setBoolean makes getString
     * throw ClassCastException, and malformed JSON makes Gson throw.
     */
    private <T> T getObject(String key, java.lang.reflect.Type type) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public User getUser() {
        // Reads the fixed key user, so the value must have been written with putObject under that
        // key.
        return getObject("user", User.class);
    }

    public RecentChatResponse getRecentChat() {
        return getObject("recentChat", RecentChatResponse.class);
    }

    public StatusData getRecentStatus() {
        return getObject("recentStatus", StatusData.class);
    }

    public ArrayList<Integer> getNotificationIDs(String key) {
        // The TypeToken keeps the element type, so Gson builds Integers rather than the Doubles it
        // would use for a raw list.
        return getObject(key, new TypeToken<ArrayList<Integer>>() {
        }.getType());
    }

    /**
     * Stored as JSON like any object, so passing null removes the key.
     */
    public void saveHashMapContact(String key, HashMap<String, String> map) {
        putObject(key, map);
    }

    public HashMap<String, String> getHashMapContact(String key) {
        return getObject(key, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }
}
