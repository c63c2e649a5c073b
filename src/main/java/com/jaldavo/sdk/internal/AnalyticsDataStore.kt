/*
 * Persists one string preference in a DataStore file named AnalyticsDataStore and reads it back.
 * Writes go through an edit transaction, and reads take the first Preferences snapshot and map it
 * to the stored value through a hand-written flow and collector pair.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class AnalyticsDataStoreImpl (private val context: Context): KeyValueStore3 {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "AnalyticsDataStore"
    )

    companion object {
        private val noIntersLastSentDateKey = stringPreferencesKey("no_inters_last_sent_date")
    }

    override suspend fun setNoIntersLastSentDate(value: String) {
        context.dataStore.edit { preferences ->
            preferences[noIntersLastSentDateKey] = value
        }
    }

    override suspend fun getNoIntersLastSentDate(): String? {
        // first() stops after one snapshot, and the result is null while the key has never been
        // written.
        return NoIntersDateFlow(context.dataStore.data).first()
    }

    private class NoIntersDateFlow(
        private val upstream: Flow<Preferences>
        ) : Flow<String?> {

        /**
         * Forwards each Preferences snapshot downstream as the value held under the date key.
         */
        private class MappedFlowCollector(private val downstream: FlowCollector<String?>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                downstream.emit(value[noIntersLastSentDateKey])
            }
        }

        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(MappedFlowCollector(collector))
        }
    }
}
