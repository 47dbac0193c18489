/*
 * Reads and writes the stored sign-in key in a private preferences file, so it survives app
 * restarts.
 */
package com.talratix.radhakishan.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings. The auth key is "verify" once the user has signed in.
 */
public class MyPreference {

    private static final String PREFERENCE_NAME = "MyPreference";
    private static final String AUTH_KEY = "authKey";

    private SharedPreferences preferences;

    public MyPreference(Context context) {
        // Every instance opens the same named file, so a key set through one instance is read back
        // through any other.
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /** Null until a key has been set. */
    public String getAuthKey() {
        return preferences.getString(AUTH_KEY, null);
    }

    public void setAuthKey(String authKey) {
        // apply writes to disk later but updates memory at once, so a getAuthKey call right after
        // already sees the new key.
        preferences.edit().putString(AUTH_KEY, authKey).apply();
    }
}
