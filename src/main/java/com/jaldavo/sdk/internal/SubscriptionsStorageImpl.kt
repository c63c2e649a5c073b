/*
 * Persists a Gson-encoded skin resource pack, two charity subscription flags and a last auto-shown
 * timestamp in a Preferences DataStore named SubscriptionsDataStore. Each getter reads one
 * snapshot of the store and falls back to null, false or 0 when its key is absent. Each setter
 * writes a single key inside an edit transaction.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

internal class SubscriptionsStorageImpl(
    private val context: Context
) : SkinDataStore {

    private val gson = GsonFactory.createGson()

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "SubscriptionsDataStore")

    companion object {
        private val skinKey = stringPreferencesKey("skin")
        private val charityByDeepLinkKey = booleanPreferencesKey("charity_by_deep_link")
        private val charityByAfLinkKey = booleanPreferencesKey("charity_by_af_link")
        private val charityAutoShownLastTimeKey = longPreferencesKey("charity_auto_show_last_time")
    }

    override suspend fun getSkin(): ResourcePack? {
        // An empty stored string is treated like a missing key and yields null instead of being
        // handed to Gson.
        return context.dataStore.data.first()[skinKey]?.takeIf { it.isNotEmpty() }?.let {
            gson.fromJson(it, ResourcePack::class.java)
        }
    }

    override suspend fun isCharitySubscriptionByDeepLink(): Boolean {
        // first() takes only the current snapshot and does not observe later changes, so each call
        // returns one value.
        return context.dataStore.data.first()[charityByDeepLinkKey] ?: false
    }

    override suspend fun isCharitySubscriptionByAFLink(): Boolean {
        return context.dataStore.data.first()[charityByAfLinkKey] ?: false
    }

    override suspend fun getCharityAutoShownLastTime(): Long {
        // A timestamp that was never set reads as 0.
        return context.dataStore.data.first()[charityAutoShownLastTimeKey] ?: 0
    }

    override suspend fun setSkin(skin: ResourcePack?) {
        context.dataStore.edit {
            // A null skin removes the key rather than storing JSON for null, so getSkin returns
            // null afterwards.
            if(skin != null) {
                it[skinKey] = gson.toJson(skin)
            }else{
                it.remove(skinKey)
            }
        }
    }

    override suspend fun setCharityAutoShownLastTime(value: Long) {
        context.dataStore.edit {
            it[charityAutoShownLastTimeKey] = value
        }
    }

    override suspend fun setCharitySubscriptionByDeepLink(value: Boolean) {
        context.dataStore.edit {
            it[charityByDeepLinkKey] = value
        }
    }

    override suspend fun setCharitySubscriptionByAFLink(value: Boolean) {
        context.dataStore.edit {
            it[charityByAfLinkKey] = value
        }
    }
}
