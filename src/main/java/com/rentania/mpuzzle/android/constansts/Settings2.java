/*
 * Wraps one private SharedPreferences file, named "settings" unless another name is given, behind
 * typed load and save overloads. The save methods use apply, which updates memory at once and
 * writes to disk in the background. The commit methods write synchronously and throw
 * SettingsCommitException with the key when the write fails. Objects are stored as JSON strings
 * through the shared Gson and read back with a TypeToken.
 */
package com.rentania.mpuzzle.android.constansts;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import app.json.GsonProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Set;

public class Settings2{

    private SharedPreferences preferences;
    private Gson gson;

    public Settings2(Context context) {
        this(context, "settings");
    }

    public Settings2(Context context, String name) {
        // MODE_PRIVATE limits the file to this app, and instances created with the same name read
        // and write the same file.
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.gson = GsonProvider.getGson();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    public boolean clearSync() {
        // Unlike clear, this blocks until the removal reaches disk and returns false if the write
        // failed.
        return preferences.edit().clear().commit();
    }

    public boolean load(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String load(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int load(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long load(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public float load(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void save(String key ,boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void save(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void save(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public void save(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    // Commit as Sync

    public void commit(String key,boolean value) throws SettingsCommitException {
        // commit returns false when the disk write fails, and that result is turned into an
        // exception naming the key.
        boolean isSaved = preferences.edit().putBoolean(key, value).commit();
        if(!isSaved) {
            throw new SettingsCommitException(key);
        }
    }

    public void commit(String key, int value) throws SettingsCommitException {
        boolean isSaved = preferences.edit().putInt(key, value).commit();
        if(!isSaved) {
            throw new SettingsCommitException(key);
        }
    }

    public void commit(String key, String value) throws SettingsCommitException {
        boolean isSaved = preferences.edit().putString(key, value).commit();
        if(!isSaved) {
            throw new SettingsCommitException(key);
        }
    }

    public void commit(String key, long value) throws SettingsCommitException {
        boolean isSaved = preferences.edit().putLong(key, value).commit();
        if(!isSaved) {
            throw new SettingsCommitException(key);
        }
    }

    // Save StringSet

    public Set<String> loadStringSet(String key, Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    public void saveStringSet(String key, Set<String> value) {
        preferences.edit().putStringSet(key, value).apply();
    }

    // Save json

    @Nullable
    public String loadString(String key) {
        return preferences.getString(key, null);
    }

    public <T> T loadFromJson(String key, TypeToken token, T defaultVal) {
        // The default is returned only when the parsed value is null, for example for a missing
        // key, an empty string or a value saved from null.
        T val = loadFromJson(key, token);
        return val != null ? val : defaultVal;
    }

    @Nullable
    public <T> T loadFromJson(String key, TypeToken token) {
        String json = preferences.getString(key, null);
        // An empty string is treated like a missing key and is not passed to Gson.
        if (json != null && !json.isEmpty()) {
            // The raw TypeToken gives Gson the target type, and the result is cast to T without a
            // check.
            return gson.fromJson(json, token.getType());
        }
        return null;
    }

    public <T> void saveAsJson(String key, T val) {
        // saveAsJson(key, null) stores the text "null", which loadFromJson parses back to null, so
        // the three-argument load returns its default.
        String json = toJsonString(val);
        preferences.edit().putString(key, json).apply();
    }

    public <T> String toJsonString(T val) {
        return gson.toJson(val);
    }

    /**
     * Produces the same JSON as saveAsJson but writes it synchronously, with the same failure
     * check as the other commit overloads.
     */
    public <T> void commitAsJson(String key, T val) throws SettingsCommitException {
        String json = gson.toJson(val);
        boolean isSaved = preferences.edit().putString(key, json).commit();
        if(!isSaved) {
            throw new SettingsCommitException(key);
        }
    }
}
