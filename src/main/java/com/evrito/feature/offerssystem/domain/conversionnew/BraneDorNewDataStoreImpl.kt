package com.evrito.feature.offerssystem.domain.conversionnew

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.offers.conversion.ConversionReward
import app.offers.conversion.ConversionRewardCoins
import app.offers.conversion.ConversionRewardMagnets
import app.offers.conversion.ConversionRewardPack
import com.rentania.mpuzzle.android.constansts.PreferencesHandlerProvider
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import timber.log.Timber

class BraneDorNewDataStoreImpl(
    val context: Context
) : BraneDorNewDataStore {

    private val Context.dataStore by preferencesDataStore(
        name = "BraneDorNewDataStore",
        corruptionHandler = PreferencesHandlerProvider.getHandler(
            name = "BraneDorNewDataStore"
        )
    )


    companion object {
        // Renaming any key leaves values stored under the old name unread.
        private val CONVERSION_REWARDS_KEY = stringPreferencesKey("conversion_rewards_v2")
        private val START_TIME_KEY = longPreferencesKey("start_time")
        private val IS_SHOWN_IN_CYCLE_KEY = booleanPreferencesKey("is_shown_in_cycle")
    }

    /**
     * Every ConversionReward subtype that gets saved must be registered here, or encoding and
     * decoding it fails.
     */
    private val serializersModule = SerializersModule {
        polymorphic(ConversionReward::class) {
            subclass(ConversionRewardCoins::class, ConversionRewardCoins.serializer())
            subclass(ConversionRewardMagnets::class, ConversionRewardMagnets.serializer())
            subclass(ConversionRewardPack::class, ConversionRewardPack.serializer())
        }
    }

    private val json = Json {
        serializersModule = this@BraneDorNewDataStoreImpl.serializersModule
        // This discriminator name is written into the stored JSON. Changing it makes rewards
        // already saved fail to decode.
        classDiscriminator = "_class"
        encodeDefaults = true
    }

    override suspend fun saveConversionRewards(rewards: List<ConversionReward>) {
        context.dataStore.edit { data ->
            val jsonString = json.encodeToString(ListSerializer(ConversionReward.serializer()), rewards)
            Timber.d("jsonString: $jsonString")
            data[CONVERSION_REWARDS_KEY] = jsonString
        }
    }

    override suspend fun loadConversionRewards(): List<ConversionReward> {
        // Reads a single snapshot of the current preferences and does not keep observing.
        val preferences = context.dataStore.data.first()
        // A missing key and an empty string both give an empty list. Malformed JSON throws from
        // decodeFromString instead.
        val jsonString = preferences[CONVERSION_REWARDS_KEY] ?: return emptyList()

        return if (jsonString.isNotEmpty()) {
            json.decodeFromString(ListSerializer(ConversionReward.serializer()), jsonString)
        } else {
            emptyList()
        }
    }

    /**
     * Null removes the key instead of storing a sentinel, so the reader gets null back.
     */
    override suspend fun saveStartTime(value: Long?) {
        context.dataStore.edit { data ->
            if (value != null) {
                data[START_TIME_KEY] = value
            } else {
                data.remove(START_TIME_KEY)
            }
        }
    }

    override suspend fun loadStartTime(): Long? {
        val preferences = context.dataStore.data.first()
        return preferences[START_TIME_KEY]
    }

    /**
     * False removes the key rather than storing false. The reader treats an absent key as false,
     * so both read the same.
     */
    override suspend fun saveIsShownInCycle(isShown: Boolean) {
        context.dataStore.edit { data ->
            if (isShown) {
                data[IS_SHOWN_IN_CYCLE_KEY] = true
            } else {
                data.remove(IS_SHOWN_IN_CYCLE_KEY)
            }
        }
    }

    override suspend fun isShownInCycle(): Boolean {
        val preferences = context.dataStore.data.first()
        return preferences[IS_SHOWN_IN_CYCLE_KEY] ?: false
    }
}
