/*
 * Persists two charity-subscription flags, the last charity auto-show time and an optional Skin in
 * one Preferences DataStore. Each getter reads a single snapshot of the stored preferences and
 * falls back to a default when its key is absent. Each setter writes one key in its own edit
 * transaction. The Skin is stored as Gson JSON text.
 */
package com.rentania.domain

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.json.GsonProvider
import com.rentania.data.skin.Skin
import kotlinx.coroutines.flow.first

class SubscriptionsStorageImpl(
    private val context: Context,
) : CharityStorage {
    /**
     * All four keys in the companion share this one preferences file.
     */
    private val Context.dataStore by preferencesDataStore("SubscriptionsDataStore")
    private val gson = GsonProvider.gson

    override suspend fun isCharitySubscriptionByDeepLink(): Boolean {
        // An absent key reads as false, so an unset flag and a stored false look the same.
        return context.dataStore.data.first()[charityByDeepLinkKey] ?: false
    }

    override suspend fun setCharitySubscriptionByDeepLink(value: Boolean) {
        context.dataStore.edit { it[charityByDeepLinkKey] = value }
    }

    override suspend fun getCharityAutoShownLastTime(): Long {
        // Yields 0L until a time has been stored.
        return context.dataStore.data.first()[charityAutoShowLastTimeKey] ?: 0L
    }

    override suspend fun getSkin(): Skin? {
        // An empty stored string is treated like no skin and returns null without parsing.
        return context.dataStore.data.first().get(skinKey)?.takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, Skin::class.java) }
    }

    override suspend fun isCharitySubscriptionByAFLink(): Boolean {
        return context.dataStore.data.first()[charityByAfLinkKey] ?: false
    }

    override suspend fun setCharityAutoShownLastTime(value: Long) {
        context.dataStore.edit { it[charityAutoShowLastTimeKey] = value }
    }

    override suspend fun setCharitySubscriptionByAFLink(value: Boolean) {
        context.dataStore.edit { it[charityByAfLinkKey] = value }
    }

    override suspend fun setSkin(skin: Skin?) {
        context.dataStore.edit {
            // Null removes the key rather than storing JSON text, so getSkin then returns null.
            if (skin != null) {
                it[skinKey] = gson.toJson(skin)
            } else {
                it.remove(skinKey)
            }
        }
    }

    companion object {
        private val skinKey = stringPreferencesKey("skin")
        private val charityByDeepLinkKey = booleanPreferencesKey("charity_by_deep_link")
        private val charityByAfLinkKey = booleanPreferencesKey("charity_by_af_link")
        private val charityAutoShowLastTimeKey = longPreferencesKey("charity_auto_show_last_time")
    }
}
