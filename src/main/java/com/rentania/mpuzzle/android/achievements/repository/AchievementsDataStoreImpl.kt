/*
 * Persists the achievements activation flag and the chosen skin in one preferences DataStore. The
 * skin is serialized to a JSON string with the shared Gson instance, and the flag is kept as a
 * plain boolean. Each load reads a single snapshot, and each save runs one atomic edit.
 */
package com.rentania.mpuzzle.android.achievements.repository

import com.rentania.mpuzzle.android.achievements.logic.skin.AchievementSkin
import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.json.GsonProvider
import com.rentania.mpuzzle.android.constansts.PreferencesHandlerProvider
import kotlinx.coroutines.flow.first

class AchievementsDataStoreImpl(
    private val context: Context
) : AchievementsDataStore {

    /**
     * This is backed by a preferences file named AchievementsDataStore, and the supplied
     * corruption handler decides what replaces a file that cannot be read.
     */
    private val Context.dataStore by preferencesDataStore(
        name = "AchievementsDataStore",
        corruptionHandler = PreferencesHandlerProvider.getHandler("AchievementsDataStore")
    )
    private val gson = GsonProvider.gson

    override suspend fun loadSkin():AchievementSkin? {
        // first() takes one snapshot of the current preferences and does not keep observing later
        // changes.
        val skinJson = context.dataStore.data.first()[skinKey]
        // A missing key and an empty string both yield null, so Gson is never handed a blank
        // value.
        return if(skinJson.isNullOrEmpty())
            null
        else
            gson.fromJson(skinJson, AchievementSkin::class.java)
    }

    override suspend fun saveSkin(skin: AchievementSkin) {
        // The edit is applied atomically and suspends until it is written, replacing any
        // previously stored skin JSON.
        context.dataStore.edit { prefs ->
            prefs[skinKey] = gson.toJson(skin)
        }
    }

    override suspend fun loadIsActivated(): Boolean {
        val preferences = context.dataStore.data.first()
        return preferences[isActivatedKey]?:false
    }

    override suspend fun saveIsActivated(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[isActivatedKey] = value
        }
    }

    /**
     * These key names are the persisted identifiers, so renaming one would leave values stored
     * under the old name unread.
     */
    companion object{
        private val isActivatedKey = booleanPreferencesKey("is_activated")
        private val skinKey = stringPreferencesKey("skin")
    }
}
