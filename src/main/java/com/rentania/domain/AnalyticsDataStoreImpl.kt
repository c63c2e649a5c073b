/*
 * Keeps that date string in a Preferences DataStore file named AnalyticsDataStore and reads it as
 * a one-time snapshot.
 */
package com.rentania.domain

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class AnalyticsDataStoreImpl(
    val context: Context
) : AnalyticsDataStore {
    companion object {
        val NO_INTERS_LAST_SENT_DATE = stringPreferencesKey("no_inters_last_sent_date")
    }

    private val Context.dataStore
            by preferencesDataStore(name = "AnalyticsDataStore")

    /**
     * first() takes the current snapshot and returns null if the key was never written.
     */
    override suspend fun getNoIntersLastSentDate(): String? =
        context.dataStore.data
            .map {
                it[NO_INTERS_LAST_SENT_DATE]
            }
            .first()

    override suspend fun setNoIntersLastSentDate(value: String) {
        // edit applies the change as one transaction and suspends until it is persisted.
        context.dataStore.edit {
            it[NO_INTERS_LAST_SENT_DATE] = value
        }
    }
}
