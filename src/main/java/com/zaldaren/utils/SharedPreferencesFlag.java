/*
 * Binds one boolean key to a SharedPreferences store. get reads the store on every call, so writes
 * made elsewhere are seen, and it falls back to defaultValue, which is false unless
 * withDefaultValue changes it. set writes through the one editor created at construction.
 */
package com.zaldaren.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Simple API for getting and saving a boolean preference flag.
 * */
public class SharedPreferencesFlag {
    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;
    private final String flagName;
    private boolean defaultValue;

    public SharedPreferencesFlag(Context context, String flagName) {
       this(PreferenceManager.getDefaultSharedPreferences(context), flagName);
    }

    public SharedPreferencesFlag(SharedPreferences sharedPreferences, String flagName) {
        this.sharedPreferences = sharedPreferences;
        editor = sharedPreferences.edit();
        this.flagName = flagName;
        this.defaultValue = false;
    }

    public boolean get() {
        return sharedPreferences.getBoolean(flagName, defaultValue);
    }

    public void set(boolean value) {
      editor.putBoolean(flagName, value);
      // commit writes before returning; its success result is ignored.
      editor.commit();
    }

    /**
     * Changes only what get returns when the key is absent, and stores nothing. Returns this so it
     * can be chained after construction.
     */
    public SharedPreferencesFlag withDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }
}
