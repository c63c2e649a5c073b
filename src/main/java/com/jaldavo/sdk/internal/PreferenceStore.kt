package com.jaldavo.sdk.internal

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.rentania.mpuzzle.android.constansts.Settings2
import com.rentania.mpuzzle.android.constansts.SettingsCommitException

/**
 * The flat package's preference store: a Settings2 file (the "settings" file unless a name is
 * given), read and written under the get/put names its subclasses and callers use. put and save
 * write through apply; commit writes synchronously and throws when the write fails.
 */
open class PreferenceStore : Settings2 {

    constructor(context: Context) : super(context)

    constructor(context: Context, name: String) : super(context, name)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = load(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = save(key, value)

    @Throws(SettingsCommitException::class)
    fun commitBoolean(key: String, value: Boolean) = commit(key, value)

    fun getInt(key: String, defaultValue: Int): Int = load(key, defaultValue)

    fun putInt(key: String, value: Int) = save(key, value)

    fun getLong(key: String, defaultValue: Long): Long = load(key, defaultValue)

    fun putLong(key: String, value: Long) = save(key, value)

    fun getFloat(key: String, defaultValue: Float): Float = load(key, defaultValue)

    fun putFloat(key: String, value: Float) = save(key, value)

    fun getString(key: String, defaultValue: String?) = load(key, defaultValue)

    fun putString(key: String, value: String?) = save(key, value)

    fun getStringSet(key: String, defaultValue: Set<String>?) = loadStringSet(key, defaultValue)

    fun putStringSet(key: String, value: Set<String>) = saveStringSet(key, value)

    /**
     * Null for a missing or empty value, as loadFromJson reads it.
     */
    fun <T> getObject(key: String, token: TypeToken<T>): T? = loadFromJson<T>(key, token)

    fun <T> getObject(key: String, token: TypeToken<T>, defaultValue: T): T = loadFromJson(key, token, defaultValue)

    fun putObject(key: String, value: Any?) = saveAsJson(key, value)

    fun saveToJson(key: String, value: Any?) = saveAsJson(key, value)

    fun putJson(key: String, value: Any?) = saveAsJson(key, value)

    @Throws(SettingsCommitException::class)
    fun commitObject(key: String, value: Any?) = commitAsJson(key, value)
}
