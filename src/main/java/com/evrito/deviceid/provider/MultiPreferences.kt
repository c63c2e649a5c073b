/*
 * Reads, writes and removes string preferences of one named store through a ContentResolver. Each
 * request URI is built by MultiProvider.createQueryUri from the store name, the key and a numeric
 * code.
 */
package com.evrito.deviceid.provider

import android.content.ContentResolver

class MultiPreferences(mName: String, resolver: ContentResolver) {
    private val mName: String = mName
    private val resolver: ContentResolver = resolver
    fun setString(key: String, value: String?) {
        val uri = MultiProvider.createQueryUri(mName, key, 1)
        val queryData = MultiProvider.createContentValues(key, value)

        // The key and value travel only in the URI and content values; no selection is passed.
        resolver.update(uri, queryData, null, null)
    }

    fun getString(key: String, defaultValue: String?): String? {
        val uri = MultiProvider.createQueryUri(mName, key, 1)
        // The cursor from performQuery and defaultValue go together to extractStringFromCursor,
        // which produces the result.
        return MultiProvider.extractStringFromCursor(
            MultiProvider.performQuery(uri, resolver),
            defaultValue
        )
    }

    fun removePreference(key: String) {
        val uri = MultiProvider.createQueryUri(mName, key, 6)
        resolver.delete(uri, null, null)
    }

    fun clearPreferences() {
        // Unlike removePreference, this passes an empty key and a different code.
        val uri = MultiProvider.createQueryUri(mName, "", 5)
        resolver.delete(uri, null, null)
    }

}
