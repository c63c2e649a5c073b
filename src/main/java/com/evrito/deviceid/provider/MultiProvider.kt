package com.evrito.deviceid.provider

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * Serves this app's preference files to other apps signed with the same certificate, so they can
 * share the device id. Uris have the form content://<authority>/<prefs name>/<key>/<code>; the
 * code says what to do: CODE_STRING reads or writes a string, CODE_PREFS clears the whole file,
 * CODE_REMOVE_KEY removes one key. The authority is <package>.MultiProvider.
 */
class MultiProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // Until a helper points elsewhere, uris go to this app's own provider.
        if (authority.isEmpty()) authority = context!!.packageName + ".MultiProvider"
        return true
    }

    private fun interactor(uri: Uri): PreferenceInteractor =
        PreferenceInteractor(context!!, uri.pathSegments[0])

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        val key = uri.pathSegments[1]
        val preferences = interactor(uri)
        if (uri.pathSegments[2].toInt() != CODE_STRING || !preferences.hasKey(key)) return null
        return MatrixCursor(arrayOf(KEY, VALUE)).apply { addRow(arrayOf(key, preferences.getString(key))) }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        if (values == null || uri.pathSegments[2].toInt() != CODE_STRING) return 0
        interactor(uri).setString(values.getAsString(KEY), values.getAsString(VALUE))
        return 1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val preferences = interactor(uri)
        // Clearing a whole file names an empty key, which leaves no path segment: the code is the last one.
        when (uri.lastPathSegment!!.toInt()) {
            CODE_PREFS -> preferences.clearPreference()
            CODE_REMOVE_KEY -> preferences.removePref(uri.pathSegments[1])
            else -> return 0
        }
        return 1
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun getType(uri: Uri): String? = null

    companion object {
        const val CODE_STRING = 1
        const val CODE_PREFS = 5
        const val CODE_REMOVE_KEY = 6

        private const val KEY = "key"
        private const val VALUE = "value"

        /** The provider the next uris point at: this app's own, or another app's while it is read. */
        @Volatile
        private var authority: String = ""

        @JvmStatic
        fun updateProviderData(providerAuthority: String) {
            authority = providerAuthority
        }

        @JvmStatic
        fun createQueryUri(prefsName: String, key: String, code: Int): Uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(authority)
            .appendPath(prefsName)
            .appendPath(key)
            .appendPath(code.toString())
            .build()

        @JvmStatic
        fun createContentValues(key: String, value: String?): ContentValues = ContentValues().apply {
            put(KEY, key)
            put(VALUE, value)
        }

        @JvmStatic
        fun performQuery(uri: Uri, resolver: ContentResolver): Cursor? =
            resolver.query(uri, null, null, null, null)

        /** The value of the first row, or defaultValue when there is none; the cursor is closed. */
        @JvmStatic
        fun extractStringFromCursor(cursor: Cursor?, defaultValue: String?): String? {
            cursor ?: return defaultValue
            cursor.use {
                return if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(VALUE)) else defaultValue
            }
        }
    }
}
