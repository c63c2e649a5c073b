/*
 * Persists the multiplier list as one JSON string under a single key in a Preferences DataStore.
 * getMultipliers reads the current snapshot and parses it, giving an empty list when the key is
 * absent. setMultipliers writes the serialized list, or removes the key when given null, so a
 * later read returns an empty list.
 */
package com.rentania.mpuzzle.android.talmetro

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.json.GsonProvider
import com.rentania.mpuzzle.android.constansts.PreferencesHandlerProvider
import com.google.gson.Gson
import kotlinx.coroutines.flow.first

class TalmeTroDataStoreImpl(private val context: Context) : TalmeTroStorage {

    companion object {
        private val multipliersKey = stringPreferencesKey(name = "multipliers")
    }

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "TalmeTroDataStore",
        corruptionHandler = PreferencesHandlerProvider.getHandler("TalmeTroDataStore")
    )

    private val gson: Gson = GsonProvider.gson

    override suspend fun getMultipliers(): List<MultiplierEntity> {
        // first() takes one snapshot of the stored preferences instead of collecting updates.
        val preferences = context.dataStore.data.first()
        val multipliersJson = preferences[multipliersKey]

        return if (multipliersJson != null) {
            // Parsing into an array gives Gson a concrete element type, which a generic List class
            // would lose to erasure.
            gson.fromJson(multipliersJson, Array<MultiplierEntity>::class.java).toList()
        } else {
            emptyList()
        }
    }

    override suspend fun setMultipliers(multipliers: List<MultiplierEntity>?) {
        if (multipliers != null) {
            val multipliersJson = gson.toJson(multipliers)
            context.dataStore.edit { it[multipliersKey] = multipliersJson }
        } else {
            context.dataStore.edit { it.remove(multipliersKey) }
        }
    }
}
