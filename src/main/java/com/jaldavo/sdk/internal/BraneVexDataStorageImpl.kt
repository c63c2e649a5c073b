/*
 * Persists a list of PersonalReward objects as one JSON string under a single key in a Preferences
 * DataStore. Saving serializes the whole list with Gson and overwrites the stored string, and
 * loading deserializes the current snapshot.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first

internal class BraneVexDataStorageImpl(private val context: Context) : RewardDataStorage {

    private val Context.dataStore by preferencesDataStore("BraneVexDataStore")

    private val gson: Gson = GsonFactory.createGson()

    override suspend fun loadBraneVex(): List<PersonalReward> {
        val prefs = context.dataStore.data.first()
        // With nothing stored, Gson returns null for a null JSON string, so the elvis yields an
        // empty list.
        return gson.fromJson(prefs[rewardsKey], object : TypeToken<List<PersonalReward>>() {})
            ?: emptyList()
    }

    override suspend fun saveBraneVex(data: List<PersonalReward>) {
        val rewardsDataJson = gson.toJson(data)
        context.dataStore.edit {
            it[rewardsKey] = rewardsDataJson
        }
    }

    companion object {
        private val rewardsKey: Preferences.Key<String> =
            stringPreferencesKey("personal_rewards_to_receive")
    }
}
