/*
 * Persists an achievement skin and an activation flag in a preferences data store named
 * "AchievementsDataStore". The skin is stored as a JSON string made by a Gson instance, and the
 * flag is stored as a boolean. Loads read the current stored values, and saves go through an edit
 * transaction.
 */
package com.jaldavo.sdk.internal

import android.content.Context

class AchievementsDataStoreImpl(
    private val context: Context
) : AchievementsDataStore {
    private val Context.dataStore by dataStore(
        "AchievementsDataStore",
        DataStoreHandlers.forStore("AchievementsDataStore")
    )

    /**
     * The same Gson instance serialises in saveSkin and deserialises in loadSkin, so both sides
     * agree on the JSON shape.
     */
    private val gson = GsonFactory.createGson()

    override suspend fun saveSkin(skin: AchievementSkin) {
        context.dataStore.edit { preferences ->
            preferences[skinKey] = gson.toJson(skin)
        }
    }

    /**
     * Returns null when no skin was saved or the stored string is empty, so an empty value never
     * reaches Gson.
     */
    override suspend fun loadSkin(): AchievementSkin? {
        return context.dataStore.data
            .firstValue()[skinKey]?.ifEmpty { null }
            ?.let { gson.fromJson(it, AchievementSkin::class.java) }
    }

    override suspend fun loadIsActivated(): Boolean {
        // Returns false until saveIsActivated has stored a value.
        return context.dataStore.data.firstValue()[isActivatedKey] ?: false
    }

    override suspend fun saveIsActivated(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[isActivatedKey] = value
        }
    }

    companion object {
        private val skinKey = stringPreferencesKey("skin")
        private val isActivatedKey = booleanPreferencesKey("is_activated")
    }
}
