/*
 * Persists reward entities as a single JSON string in Preferences DataStore and exposes them as a
 * decoded flow. saveRewards encodes the list with Gson and writes it under the "rewards" key.
 * rewardsFlow wraps the DataStore data flow so that RewardsFlowCollector decodes each preferences
 * emission before it reaches the caller, and getRewards takes the first decoded value. A missing
 * or empty stored string reads as an empty list.
 */
package com.evrito.feature.weldedex.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.json.GsonProvider
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class WeldeDexDataStoreImpl(
	private val context: Context,
) : WeldeDexDataStore {
	companion object {
		private val rewardsKey = stringPreferencesKey("rewards")
	}

	private val Context.dataStore by preferencesDataStore(name = "WeldeDexDataStore_v2")


	private val gson = GsonProvider.gson

	override val rewardsFlow: Flow<List<WeldeDexRewardEntity>>
		get() {
			return RewardsFlow(context.dataStore.data, RewardsTypeToken())
		}

	override suspend fun saveRewards(data: List<WeldeDexRewardEntity>) {
		// The whole list is written as one string and replaces any earlier value; the edit makes
		// the data flow emit again, so active collectors receive the new list.
		val json = gson.toJson(data)

		context.dataStore.edit {
			it[rewardsKey] = json
		}
	}

	/**
	 * Reads the current stored value once and stops collecting.
	 */
	override suspend fun getRewards(): List<WeldeDexRewardEntity> =
		rewardsFlow.first()

	/**
	 * Subclassing TypeToken keeps the generic list type at runtime, so Gson builds
	 * WeldeDexRewardEntity elements.
	 */
	private class RewardsTypeToken : TypeToken<List<WeldeDexRewardEntity>>()

	// Maps stored preferences to the decoded reward list
	private inner class RewardsFlow(
		private val data: Flow<Preferences>,
		private val token: TypeToken<List<WeldeDexRewardEntity>>,
	) : Flow<List<WeldeDexRewardEntity>> {

		override suspend fun collect(collector: FlowCollector<List<WeldeDexRewardEntity>>) {
			data.collect(
				RewardsFlowCollector(collector, token)
			)
		}

	}

	private inner class RewardsFlowCollector(
		private val collector: FlowCollector<List<WeldeDexRewardEntity>>,
		private val token: TypeToken<List<WeldeDexRewardEntity>>,
	) : FlowCollector<Preferences> {

		override suspend fun emit(value: Preferences) {
			val dto = value[rewardsKey]

			val result = if (dto.isNullOrEmpty()) {
				emptyList<WeldeDexRewardEntity>()
			} else {
				gson.fromJson(dto, token)!!
			}

			collector.emit(result)
		}

	}

}
