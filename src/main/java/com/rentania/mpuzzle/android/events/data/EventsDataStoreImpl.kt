/*
 * Persists events data as a single JSON string under one key in a Preferences DataStore. Reads
 * take the current snapshot and parse it with the shared Gson instance, and writes replace or
 * clear that key inside one edit transaction.
 */
package com.rentania.mpuzzle.android.events.data

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.google.gson.Gson

import app.json.GsonProvider

import kotlinx.coroutines.flow.first

internal class EventsDataStoreImpl(private val context: Context) : EventsDataStore {

    companion object {
        private val EventsDataKey = stringPreferencesKey("events_data")
    }

    /**
     * The delegate gives one DataStore file named for this store, reached through the context
     * passed to the constructor.
     */
    private val Context.dataStore by preferencesDataStore(
        name = "EventsDataStore"
    )

    private val gson: Gson = GsonProvider.gson

    override suspend fun getEventsData(): EventsData? {
        // first() reads the current snapshot once instead of observing later changes.
        val json = context.dataStore.data.first()[EventsDataKey]

        // A missing key and an empty string both read as no data.
        if (json.isNullOrEmpty()) return null

        return gson.fromJson(json, EventsData::class.java)
    }

    override suspend fun setEventsData(data: EventsData?) {
        context.dataStore.edit { preferences ->
            if (data != null) {
                preferences[EventsDataKey] = gson.toJson(data)
            } else {
                // Null removes the key, so a later read returns null.
                preferences.remove(EventsDataKey)
            }
        }
    }
}
