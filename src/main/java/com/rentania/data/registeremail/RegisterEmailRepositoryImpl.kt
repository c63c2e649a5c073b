/*
 * Persists that registration state in one Preferences DataStore, reading each value from a single
 * snapshot of the data flow and writing through edit transactions. saveEmail writes the address,
 * uuid and send time together, the verified flag is written on its own by setEmailVerified, and
 * clearEmailData removes all four keys in one edit.
 */
package com.rentania.data.registeremail

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

class RegisterEmailRepositoryImpl(
    val context: Context
) : RegisterEmailRepository {

    /**
     * Extension property giving the context a Preferences DataStore backed by the file named
     * RegisterEmailDataStore.
     */
    private val Context.dataStore by preferencesDataStore(name = "RegisterEmailDataStore")

    companion object {
        private val emailKey = stringPreferencesKey("email")
        private val emailSentTimeKey = longPreferencesKey("email_sent_time")
        private val uuidKey = stringPreferencesKey("uuid")
        private val verifiedKey = booleanPreferencesKey("verified")
    }

    override suspend fun saveEmail(email: String, uuid: String, emailSentTime: Long) {
        context.dataStore.edit { preferences ->
            preferences[emailKey] = email
            preferences[uuidKey] = uuid
            preferences[emailSentTimeKey] = emailSentTime
        }
    }

    /**
     * first() takes the current snapshot and stops collecting, so each getter returns null for a
     * key that was never written or was cleared.
     */
    override suspend fun getUuid(): String? = context.dataStore.data.first()[uuidKey]
    override suspend fun getEmail(): String? = context.dataStore.data.first()[emailKey]
    override suspend fun getEmailSentTime(): Long? = context.dataStore.data.first()[emailSentTimeKey]
    override suspend fun setEmailVerified(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[verifiedKey] = value
        }
    }

    /**
     * An absent flag reads as false, so a fresh or cleared store counts as unverified.
     */
    override suspend fun isEmailVerified(): Boolean = context.dataStore.data.first()[verifiedKey] ?: false

    /**
     * All four removals run in one edit transaction, so readers see either the old state or the
     * fully cleared one.
     */
    override suspend fun clearEmailData() {
        context.dataStore.edit { preferences ->
            preferences.remove(emailKey)
            preferences.remove(uuidKey)
            preferences.remove(emailSentTimeKey)
            preferences.remove(verifiedKey)
        }
    }
}
