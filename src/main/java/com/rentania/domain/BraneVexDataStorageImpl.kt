/*
 * Keeps a list of BraneVexData as one JSON string in a Preferences DataStore. saveBraneVex
 * serializes the whole list with the shared Gson and overwrites the stored string, and
 * loadBraneVex parses the current snapshot back.
 */
package com.rentania.domain

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.json.GsonProvider
import app.rewards.BraneVexData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first

class BraneVexDataStorageImpl(
  private val context: Context,
): BraneVexStorage {
  private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "BraneVexDataStore")
  private val gson: Gson = GsonProvider.gson

  /**
   * The subclass keeps the List<BraneVexData> type at runtime, so Gson builds elements of the
   * right class.
   */
  private class BraneVexTypeToken : TypeToken<List<BraneVexData>>()

  override suspend fun loadBraneVex(): List<BraneVexData> {
    val typeToken = BraneVexTypeToken()
    val preferences = context.dataStore.data.first()
    /**
     * Before any save the key is absent, Gson gets null and returns null, and the caller receives
     * an empty list.
     */
    return gson.fromJson(preferences[braneVexKey], typeToken) ?: emptyList()
  }

  override suspend fun saveBraneVex(data: List<BraneVexData>) {
    val rewardsDataJson = gson.toJson(data)
    context.dataStore.edit { preferences -> preferences[braneVexKey] = rewardsDataJson }
  }

  companion object {
    private val braneVexKey = stringPreferencesKey("personal_rewards_to_receive")
  }
}
