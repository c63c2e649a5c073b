/*
 * Keeps referral state in a Preferences DataStore named ReferralDataStore: an optional market id,
 * the last auto-shown level, and a rewards object stored as Gson JSON. Each read takes a single
 * snapshot of the data with first(). Each write goes through edit, which applies its changes to
 * the stored keys as one transaction.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first

internal class ReferralDataStore(private val context: Context) : TournamentProgressStore {
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "ReferralDataStore",
        corruptionHandler = DataStoreCorruptionHandler.create("ReferralDataStore"),
    )
    private val gson: Gson = GsonFactory.createGson()

    override suspend fun saveMarketId(marketId: String?) {
        // A null id removes the key instead of storing a value, so getMarketId returns null
        // afterwards.
        context.dataStore.edit { prefs -> marketId?.let { prefs[affiliateMarketIdKey] = it } ?: prefs.remove(affiliateMarketIdKey) }
    }

    /**
     * Returns 0 until a level has been saved.
     */
    override suspend fun getLastLevel(): Int = context.dataStore.data.first()[lastLevelAutoShownKey] ?: 0

    override suspend fun saveLastLevel(lastLevel: Int) {
        context.dataStore.edit { prefs ->
            prefs[lastLevelAutoShownKey] = lastLevel
        }
    }

    override suspend fun getMarketId(): String? = context.dataStore.data.first()[affiliateMarketIdKey]

    override suspend fun getRewardsInfo(): RewardsInfo? {
        val json = context.dataStore.data.first()[rewardsInfoKey]
        // When no rewards are stored, json is null, and Gson returns null for a null string.
        return gson.fromJson(json, TypeToken.get(RewardsInfo::class.java))
    }

    override suspend fun saveRewardsInfo(rewardsInfo: RewardsInfo) {
        val json = gson.toJson(rewardsInfo)
        context.dataStore.edit { it[rewardsInfoKey] = json }
    }

    override suspend fun clearProgress() {
        // Only the market id is removed here, so the last level and the rewards info are kept.
        context.dataStore.edit { prefs ->
            prefs.remove(affiliateMarketIdKey)
        }
    }

    override suspend fun resetRewards() {
        context.dataStore.edit { prefs ->
            prefs.remove(rewardsInfoKey)
        }
    }

    companion object {
        private val affiliateMarketIdKey = stringPreferencesKey("affiliate_market_id")
        private val rewardsInfoKey = stringPreferencesKey("rewards_info")
        private val lastLevelAutoShownKey = intPreferencesKey("last_level_auto_shown")
    }
}
