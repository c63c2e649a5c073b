/*
 * Keeps referral state in one Preferences DataStore: an affiliate market id, a rewards object
 * stored as a Gson JSON string, and the number of the last level that was auto-shown. Each load
 * takes a single snapshot with first() and returns it. Each save or clear runs an atomic edit on
 * the same store.
 */
package com.rentania.mpuzzle.android.referral.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.json.GsonProvider
import com.rentania.mpuzzle.android.constansts.PreferencesHandlerProvider
import com.rentania.mpuzzle.android.referral.ReferralRewardsInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first

class ReferralDataStorageImpl(private val context: Context) : ReferralStorage {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "ReferralDataStore",
        corruptionHandler = PreferencesHandlerProvider.getHandler("ReferralDataStore")
    )

    private val gson: Gson = GsonProvider.gson

    override suspend fun loadAffiliateMarketId(): String? {
        return context.dataStore.data.first()[marketIdKey]
    }

    /**
     * A null argument removes the key instead of storing a value, so a later load returns null,
     * the same as after a clear.
     */
    override suspend fun saveAffiliateMarketId(marketId: String?) {
        context.dataStore.edit { preferences ->
            if (marketId != null) {
                preferences[marketIdKey] = marketId
            } else {
                preferences.remove(marketIdKey)
            }
        }
    }

    override suspend fun clearAffiliateMarketId() {
        context.dataStore.edit { preferences ->
            preferences.remove(marketIdKey)
        }
    }

    override suspend fun loadReferralsRewards(): ReferralRewardsInfo? {
        val preferences = context.dataStore.data.first()
        val json = preferences[rewardsInfoKey]
        // When nothing is stored, json is null and Gson's fromJson returns null for a null string,
        // so the caller gets null rather than an exception.
        return gson.fromJson(json, TypeToken.get(ReferralRewardsInfo::class.java))
    }

    override suspend fun saveReferralsRewards(rewardsInfo: ReferralRewardsInfo) {
        val json = gson.toJson(rewardsInfo)
        context.dataStore.edit { preferences ->
            preferences[rewardsInfoKey] = json
        }
    }

    override suspend fun clearReferralsRewards() {
        context.dataStore.edit { preferences ->
            preferences.remove(rewardsInfoKey)
        }
    }

    override suspend fun loadLastLevelAutoShown(): Int {
        // A missing value reads as 0, for example before the first save.
        return context.dataStore.data.first()[lastLevelAutoShownKey] ?: 0
    }

    override suspend fun saveLastLevelAutoShown(lastLevel: Int) {
        context.dataStore.edit { preferences ->
            preferences[lastLevelAutoShownKey] = lastLevel
        }
    }

    /**
     * These key names identify the values on disk, so renaming one makes values saved under the
     * old name unreadable.
     */
    companion object {
        private val marketIdKey = stringPreferencesKey("affiliate_market_id")
        private val rewardsInfoKey = stringPreferencesKey("rewards_info")
        private val lastLevelAutoShownKey = intPreferencesKey("last_level_auto_shown")
    }
}
