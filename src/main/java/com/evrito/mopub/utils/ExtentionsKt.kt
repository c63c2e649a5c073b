/*
 * Helpers for SharedPreferences and Gson. A lambda-style editor applies its changes, and typed get
 * and set pick the primitive accessor from the reified type or the value's runtime type. JSON
 * conversions take the Gson type from reified T, using either a supplied Gson or a new one for
 * each call.
 */
package com.evrito.mopub.utils

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@SuppressLint("CommitPrefEdits")
inline fun SharedPreferences.edit(operation: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    operation.invoke(editor)
    editor.apply()
}


inline fun <reified T : Any> T.json (gson: Gson) : String {
    return gson.toJson(this,T::class.java)
}

inline fun <reified T> String.fromJson (gson: Gson):T {
    // The anonymous TypeToken subclass keeps generic arguments, so List<Foo> is read as that type
    // rather than as a raw list.
    return gson.fromJson(this,object: TypeToken<T>() {}.type)

}


inline fun <reified T> SharedPreferences.get(key: String, defValue: T? = null): T? {
    // T::class must match exactly; a null or mistyped defValue falls back to -1, false or -1f, and
    // any other type throws.
    return when (T::class) {
        String::class -> getString(key, defValue as? String) as T?
        Int::class -> getInt(key, (defValue as? Int)?: -1) as T?
        Boolean::class -> getBoolean(key, (defValue as? Boolean)?: false) as T?
        Float::class -> getFloat(key, (defValue as? Float)?: -1f) as T?
        Long::class -> getLong(key, (defValue as? Long)?: -1) as T?
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}


fun SharedPreferences.set(key: String, value: Any?) {
    // A null value matches String?, so it is written through putString.
    when (value) {
        is String?  -> edit { putString(key, value) }
        is Int      -> edit { putInt(key, value) }
        is Boolean  -> edit { putBoolean(key, value) }
        is Float    -> edit { putFloat(key, value) }
        is Long     -> edit { putLong(key, value) }
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}


inline fun <reified T : Any> T.json () : String {
    // A new Gson is built for each call.
    val gson: Gson = Gson()
    return gson.toJson(this,T::class.java)
}

inline fun <reified T> String.fromJson ():T {
    var gson: Gson = Gson()
    return gson.fromJson(this,object: TypeToken<T>() {}.type)

}
