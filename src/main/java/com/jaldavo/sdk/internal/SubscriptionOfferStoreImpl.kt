/*
 * Persists subscription offer data in a Preferences DataStore: the skin as Gson JSON, the state as
 * its integer id, and start and show times as longs. Each load reads only the first snapshot of
 * the data flow. Each save runs inside a single edit transaction. Passing null to the skin or
 * state setter removes that key rather than storing an empty value.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import kotlinx.coroutines.flow.first

class SubscriptionOfferStoreImpl(private val context: Context) : SubscriptionOfferStorage {
    private val gson: Gson = GsonFactory.createGson()

    override suspend fun getSkin(): SkinInfo? {
        val json: String? = context.dataStore.data.first()[skinKey]
        // A missing key and an empty string both yield null, so Gson never sees blank input.
        return if (!json.isNullOrEmpty()) gson.fromJson(json, SkinInfo::class.java) else null
    }

    override suspend fun loadStartTime(): Long {
        // A start time that was never saved reads as 0L rather than null.
        return context.dataStore.data.first()[startTimeKey] ?: 0L
    }

    override suspend fun loadState(): SubscriptionState? {
        // The int id is mapped back through SubscriptionState.fromId. A missing key gives null
        // before fromId is called.
        return context.dataStore.data.first()[stateKey]?.let { SubscriptionState.fromId(it) }
    }

    override suspend fun saveShowTime(value: Long) {
        context.dataStore.edit { it[showTimeKey] = value }
    }

    override suspend fun setSkin(skin: SkinInfo?) {
        context.dataStore.edit {
            if (skin != null) {
                it[skinKey] = gson.toJson(skin)
            } else {
                it.remove(skinKey)
            }
        }
    }

    override suspend fun saveState(state: SubscriptionState?) {
        context.dataStore.edit {
            if (state != null) {
                it[stateKey] = state.id
            } else {
                it.remove(stateKey)
            }
        }
    }

    override suspend fun saveStartTime(value: Long) {
        context.dataStore.edit { it[startTimeKey] = value }
    }

    override suspend fun loadShowTime(): Long {
        return context.dataStore.data.first()[showTimeKey] ?: 0L
    }

    /**
     * The file name given here is also passed to the corruption handler factory.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        "SubscriptionOfferDataStore",
        CorruptionHandlerFactory.create("SubscriptionOfferDataStore")
    )

    companion object {
        // Key names are the persisted identifiers, so renaming one orphans data already saved
        // under the old name.
        private val skinKey = stringPreferencesKey("skin")
        private val stateKey = intPreferencesKey("state")
        private val startTimeKey = longPreferencesKey("start_time")
        private val showTimeKey = longPreferencesKey("show_time")
    }
}
