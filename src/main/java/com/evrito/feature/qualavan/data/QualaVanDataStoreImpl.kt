/*
 * Persists the offer string, skin and show time in a Preferences DataStore. Each getter reads the
 * first snapshot of the data flow, and each setter writes inside an edit transaction. The skin is
 * stored as a Gson JSON string and parsed back on read. Passing null to the offer or skin setter
 * removes that key instead of storing a value.
 */
package com.evrito.feature.qualavan.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.json.GsonProvider
import com.google.gson.Gson
import com.evrito.feature.qualavan.data.skin.QualaVanSkin
import kotlinx.coroutines.flow.first

class QualaVanDataStoreImpl(private val context: Context) : QualaVanDataStore {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "QualaVanDataStore"
    )

    private val gson: Gson = GsonProvider.gson

    override suspend fun getCurrentOffer(): String? =
        context.dataStore.data.first()[OFFER_KEY]

    /**
     * Returns 0 when no show time has been written yet.
     */
    override suspend fun getShowTime(): Long =
        context.dataStore.data.first()[SHOW_TIME_KEY] ?: 0

    override suspend fun getSkin(): QualaVanSkin? =
        context.dataStore.data.first()[SKIN_KEY].let {
            // A missing or empty stored string yields null without calling Gson.
            if (!it.isNullOrEmpty()) {
                gson.fromJson(it, QualaVanSkin::class.java)
            } else {
                null
            }
        }

    override suspend fun setCurrentOffer(offer: String?) {
        context.dataStore.edit {
            if (offer != null) {
                it[OFFER_KEY] = offer
            } else {
                it.remove(OFFER_KEY)
            }
        }
    }

    override suspend fun setShowTime(value: Long) {
        context.dataStore.edit {
            it[SHOW_TIME_KEY] = value
        }
    }

    override suspend fun setSkin(skin: QualaVanSkin?) {
        context.dataStore.edit { preferences ->
            if (skin != null) {
                preferences[SKIN_KEY] = gson.toJson(skin)
            } else {
                preferences.remove(SKIN_KEY)
            }
        }
    }

    /**
     * Stored entries are found by these key names, so renaming one leaves values saved under the
     * old name unread.
     */
    companion object {
        private val OFFER_KEY = stringPreferencesKey("current_offer")
        private val SKIN_KEY = stringPreferencesKey("skin")
        private val SHOW_TIME_KEY = longPreferencesKey("show_time")
    }
}
