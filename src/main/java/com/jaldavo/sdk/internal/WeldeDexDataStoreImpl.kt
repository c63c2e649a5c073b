/*
 * Stores a list of RewardDto as one Gson JSON string under the "rewards" key of a Preferences
 * DataStore named "WeldeDexDataStore_v2". saveRewards serializes the whole list and overwrites
 * that key. getRewardsFlow wraps the store's data flow so that each Preferences emission is
 * decoded back into a list. fetchRewards returns the first list that flow emits.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.google.gson.reflect.TypeToken
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class WeldeDexDataStoreImpl(private val context: Context) : DataStorage {

    private val gson = GsonFactory.createGson()

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "WeldeDexDataStore_v2"
    )

    private class RewardsTypeToken : TypeToken<List<RewardDto>>()

    private inner class RewardsFlow(
        private val flow: DataFlow<Preferences>,
        private val typeToken: TypeToken<List<RewardDto>>,
    ) : DataFlow<List<RewardDto>> {

        private inner class RewardsFlowCollector(
            private val collector: FlowCollector<List<RewardDto>>,
            private val typeToken: TypeToken<List<RewardDto>>
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val json = value[rewardsKey]
                // A missing or empty value gives an empty list, so a store that has never been
                // written reads as having no rewards.
                val rewards = if (json.isNullOrEmpty()) {
                    emptyList()
                } else {
                    // The TypeToken keeps the List<RewardDto> element type for Gson; a stored JSON
                    // null would make this throw.
                    gson.fromJson(json, typeToken)!!
                }
                collector.emit(rewards)
            }
        }

        override suspend fun collect(collector: FlowCollector<List<RewardDto>>) {
            flow.collect(RewardsFlowCollector(collector, typeToken))
        }
    }

    override fun getRewardsFlow(): DataFlow<List<RewardDto>> = RewardsFlow(
        flow = context.dataStore.data,
        typeToken = RewardsTypeToken()
    )

    override suspend fun fetchRewards(): List<RewardDto> = getRewardsFlow().first()

    override suspend fun saveRewards(data: List<RewardDto>) {
        val json = gson.toJson(data)
        context.dataStore.edit { it[rewardsKey] = json }
    }

    companion object {
        private val rewardsKey = stringKey("rewards")
    }
}
