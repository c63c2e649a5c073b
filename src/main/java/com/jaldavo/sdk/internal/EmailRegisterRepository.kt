/*
 * Persists a registered email, its uuid, the send time and a verified flag in one Preferences
 * DataStore behind AccountStorage. Reads take the first snapshot of the data flow. Writes go
 * through edit, which applies each block atomically.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

internal class EmailRegisterRepository(private val context: Context) : AccountStorage {

    private val Context.dataStore by preferencesDataStore(name = "RegisterEmailDataStore")
    
    companion object {
        private val emailKey = stringPreferencesKey("email")
        private val uuidKey = stringPreferencesKey("uuid")
        private val emailSentTimeKey = longPreferencesKey("email_sent_time")
        private val verifiedKey = booleanPreferencesKey("verified")
    }

    override suspend fun isEmailVerified(): Boolean {
        val prefs = context.dataStore.data.first()
        // A missing key, as before any setEmailVerified call or after clearEmailData, reads as
        // false.
        return prefs[verifiedKey] ?: false
    }

    /**
     * Writes all three values in one edit and leaves the verified flag untouched.
     */
    override suspend fun saveEmail(email: String, uuid: String, emailSentTime: Long) {
        context.dataStore.edit { preferences ->
            preferences[emailKey] = email
            preferences[uuidKey] = uuid
            preferences[emailSentTimeKey] = emailSentTime
        }
    }

    override suspend fun setEmailVerified(value: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[verifiedKey] = value
        }
    }

    override suspend fun getEmail(): String? {
        val prefs = context.dataStore.data.first()
        return prefs[emailKey]
    }

    /**
     * Removes all four keys in one edit, so the getters then return null and isEmailVerified
     * returns false.
     */
    override suspend fun clearEmailData() {
        context.dataStore.edit { prefs ->
            prefs.remove(emailKey)
            prefs.remove(uuidKey)
            prefs.remove(emailSentTimeKey)
            prefs.remove(verifiedKey)
        }
    }

    override suspend fun getUuid(): String? {
        val prefs = context.dataStore.data.first()
        return prefs[uuidKey]
    }

    /**
     * Null until saveEmail runs, and null again after clearEmailData.
     */
    override suspend fun getEmailSentTime(): Long? {
        val prefs = context.dataStore.data.first()
        return prefs[emailSentTimeKey]
    }

}
