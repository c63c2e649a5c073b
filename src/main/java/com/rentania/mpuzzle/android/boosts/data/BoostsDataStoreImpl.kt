/*
 * Persists server boost records as one JSON string under a single key in a Preferences DataStore.
 * Loading takes one snapshot and parses it; saving serializes the whole list and replaces the
 * stored string in one edit.
 */
package com.rentania.mpuzzle.android.boosts.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.json.GsonProvider
import com.rentania.mpuzzle.android.constansts.PreferencesHandlerProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first

class BoostsDataStoreImpl(private val context: Context) : BoostsDataStore {

    /**
     * The delegate opens the DataStore named BoostsDataStore on first use, with a corruption
     * handler obtained for that same name.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "BoostsDataStore",
        corruptionHandler = PreferencesHandlerProvider.getHandler("BoostsDataStore")
    )

    private val gson: Gson = GsonProvider.gson

    override suspend fun loadServerBoosts(): List<BoostServerData> {
        val preferences = context.dataStore.data.first()
        val json = preferences[boostsKey]
        // A missing or empty string yields an empty list without parsing.
        return if (!json.isNullOrEmpty()) {
            // The parameterized type lets Gson build BoostServerData elements instead of generic
            // maps.
            val listType = TypeToken.getParameterized(List::class.java, BoostServerData::class.java).type
            gson.fromJson<List<BoostServerData>>(json, listType)!!
        } else {
            emptyList()
        }
    }

    override suspend fun saveServerBoosts(boosts: List<BoostServerData>) {
        // An empty list is stored as "[]", which loads back as an empty list.
        context.dataStore.edit {
            val json = gson.toJson(boosts)
            it[boostsKey] = json
        }
    }

    companion object {
        private val boostsKey = stringPreferencesKey("boosts")
    }
}
