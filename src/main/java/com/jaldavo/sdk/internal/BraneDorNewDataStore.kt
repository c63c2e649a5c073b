/*
 * Persists conversion rewards, a start time and a shown-in-cycle flag in one Preferences
 * DataStore. Rewards are kept as a single JSON string whose polymorphic entries carry a "_class"
 * field naming their subtype. Each getter reads one snapshot of the store with first(), and each
 * setter writes inside an edit transaction. Setting the start time to null or the flag to false
 * removes its key, so later reads return null or false.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

internal class BraneDorNewDataStore(private val context: Context) : RewardsRepository2 {

    companion object {

        private val rewardsKey = stringPreferencesKey("conversion_rewards_v2")

        private val startTimeKey = longPreferencesKey("start_time")

        private val isShownKey = booleanPreferencesKey("is_shown_in_cycle")

    }

    /**
     * Names the store file and passes corrupted contents to the handler StoreFileLocator gives for
     * that same name.
     */
    private val Context.dataStore by preferencesDataStore(
        name = "BraneDorNewDataStore",
        corruptionHandler = StoreFileLocator.corruptionHandler("BraneDorNewDataStore"),
    )

    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json {
        serializersModule = SerializersModule {
            polymorphic(ConversionReward::class) {
                subclass(ConversionRewardCoins::class)
                subclass(ConversionRewardMagnets::class)
                subclass(ConversionRewardPack::class)
            }
        }
        // Each encoded reward gets a "_class" field naming its subclass, and keys not in the
        // classes are skipped when decoding.
        classDiscriminator = "_class"
        ignoreUnknownKeys = true
    }

    @OptIn(ExperimentalSerializationApi::class)
    override suspend fun getRewards(): List<ConversionReward> {
        val jsonString = context.dataStore.data.first()[rewardsKey]
        // A missing or empty value gives an empty list instead of a decode error.
        return if (jsonString.isNullOrEmpty()) emptyList() else json.decodeFromString(jsonString)
    }

    override suspend fun getDurationMillis(): Long? {
        return context.dataStore.data.first()[startTimeKey]
    }

    override suspend fun isRewardShown(): Boolean {
        return context.dataStore.data.first()[isShownKey] ?: false
    }

    override suspend fun setStartTime(value: Long?) {
        context.dataStore.edit { p ->
            if (value != null)
                p[startTimeKey] = value
            else
                p.remove(startTimeKey)
        }
    }

    override suspend fun setShown(isShown: Boolean) {
        context.dataStore.edit { p ->
            if (isShown)
                p[isShownKey] = true
            else
                p.remove(isShownKey)
        }

    }

    override suspend fun saveRewards(
        rewards: List<ConversionReward>
    ) {
        context.dataStore.edit { p ->
            val jsonString = json.encodeToString(rewards)
            Logger.log("jsonString: $jsonString")
            p[rewardsKey] = jsonString
        }
    }

}
