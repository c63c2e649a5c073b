/*
 * Stores the current offer, a skin and a show time in a Preferences DataStore named
 * "QualaVanDataStore", under the three companion keys. Each getter reads one snapshot of the data
 * flow with first(), and each setter writes inside a single edit transaction. The skin is kept as
 * a Gson JSON string. Passing null to setSkin or setCurrentOffer removes that key instead of
 * storing a value.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.preferencesDataStore
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import kotlinx.coroutines.flow.first

class QualaVanDataStoreImpl(private val context: Context) : UserPrefsDataSource {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "QualaVanDataStore"
    )

    private val gson: Gson = GsonFactory.createGson()

    override suspend fun getSkin(): Skin3? {
        val data = context.dataStore.data.first()[skinKey]
        // An absent or empty stored string returns null without being parsed.
        return if (!data.isNullOrEmpty()) {
            gson.fromJson(data, Skin3::class.java)
        } else null
    }

    override suspend fun setCurrentOffer(offer: String?) {
        context.dataStore.edit { prefs ->
            if (offer != null) {
                prefs[currentOfferKey] = offer
            } else {
                prefs.remove(currentOfferKey)
            }
        }
    }

    override suspend fun setSkin(skin: Skin3?) {
        context.dataStore.edit { prefs ->
            if (skin != null) {
                prefs[skinKey] = gson.toJson(skin)
            } else {
                prefs.remove(skinKey)
            }
        }
    }

    override suspend fun getCurrentOffer(): String? {
        return context.dataStore.data.first()[currentOfferKey]
    }

    override suspend fun getShowTime(): Long {
        // Returns 0 when no show time has been stored yet.
        return context.dataStore.data.first()[showTimeKey] ?: 0L
    }

    override suspend fun setShowTime(value: Long) {
        context.dataStore.edit { prefs -> prefs[showTimeKey] = value }
    }

    companion object {
        private val currentOfferKey = stringPreferencesKey("current_offer")
        private val skinKey = stringPreferencesKey("skin")
        private val showTimeKey = longPreferencesKey("show_time")
    }

}
