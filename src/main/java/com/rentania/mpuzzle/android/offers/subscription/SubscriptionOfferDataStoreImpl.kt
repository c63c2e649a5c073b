/*
 * Stores subscription offer state in a Preferences DataStore file named
 * SubscriptionOfferDataStore. The skin is saved as a Gson JSON string, the subscriber status as
 * its integer id, and the start and show times as longs. Each load reads a single snapshot of the
 * stored data with first(), and turns a missing key into null or 0L. Each save runs inside one
 * edit transaction. Passing null to saveState or setSkin deletes the key, so the matching load
 * returns null again.
 */
package com.rentania.mpuzzle.android.offers.subscription

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.json.GsonProvider
import com.rentania.mpuzzle.android.constansts.PreferencesHandlerProvider
import com.rentania.mpuzzle.android.offers.subscription.skin.SubscriptionSkin
import kotlinx.coroutines.flow.first
import subscription.offers.SubscriberStatus

internal class SubscriptionOfferDataStoreImpl(
    private val context: Context,
) : SubscriptionStorage {

    /**
     * If the file is corrupted, the handler obtained for this same name deals with it.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "SubscriptionOfferDataStore",
        corruptionHandler = PreferencesHandlerProvider.getHandler("SubscriptionOfferDataStore")
    )

    private val gson = GsonProvider.gson

    override suspend fun getSkin(): SubscriptionSkin? {
        val data = context.dataStore.data.first()
        return data[SKIN_KEY]?.let {
            // An empty stored string counts as no skin and is never passed to Gson.
            if (it.isNotEmpty()) {
                gson.fromJson(it, SubscriptionSkin::class.java)
            } else {
                null
            }
        }
    }

    override suspend fun loadShowTime(): Long {
        val data = context.dataStore.data.first()
        // When no show time has been saved this returns 0L, so callers cannot tell that case apart
        // from a stored zero.
        return data[SHOW_TIME_KEY] ?: 0L
    }

    override suspend fun loadStartTime(): Long {
        val data = context.dataStore.data.first()
        return data[START_TIME_KEY] ?: 0L
    }

    override suspend fun loadState(): SubscriberStatus? {
        val data = context.dataStore.data.first()
        return data[STATE_KEY]?.let {
            // The stored int is the state.id written by saveState, so byId has to accept every id
            // that saveState can write.
            SubscriberStatus.byId(it)
        }
    }

    override suspend fun saveShowTime(value: Long) {
        context.dataStore.edit {
            it[SHOW_TIME_KEY] = value
        }
    }

    override suspend fun saveStartTime(value: Long) {
        context.dataStore.edit {
            it[START_TIME_KEY] = value
        }
    }

    override suspend fun saveState(state: SubscriberStatus?) {
        context.dataStore.edit {
            if (state != null) {
                it[STATE_KEY] = state.id
            } else {
                it.remove(STATE_KEY)
            }
        }
    }

    override suspend fun setSkin(skin: SubscriptionSkin?) {
        context.dataStore.edit {
            if (skin != null) {
                it[SKIN_KEY] = gson.toJson(skin)
            } else {
                it.remove(SKIN_KEY)
            }
        }
    }

    private companion object {

        /**
         * These key names and types are the stored format: renaming a key or changing its type
         * leaves the values already saved under it unread.
         */
        val SKIN_KEY = stringPreferencesKey("skin")
        val STATE_KEY = intPreferencesKey("state")
        val START_TIME_KEY = longPreferencesKey("start_time")
        val SHOW_TIME_KEY = longPreferencesKey("show_time")
    }
}
