/*
 * Persists the charity event's app state in a Preferences DataStore. The skin is stored as Gson
 * JSON, state and launch type as integer ids, and the current event, show time and congrats
 * packages as plain values. Getters read one snapshot with first(), while the state is exposed as
 * a Flow that follows later writes. Each setter is a single atomic edit.
 */
package com.rentania.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.json.GsonProvider
import com.rentania.data.skin.CharityEventSkin
import com.rentania.domain.CharityState
import com.rentania.domain.LaunchType
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CharityEventDataStoreImpl(private val context: Context) : AppStateStore {
    companion object {
        private val skinKey = stringPreferencesKey("skin")
        private val currentEventKey = stringPreferencesKey("currentEvent")
        private val stateKey = intPreferencesKey("state")
        private val launchTypeKey = intPreferencesKey("launchType")
        private val showTimeKey = longPreferencesKey("showTime")
        private val congratsPackagesKey = stringSetPreferencesKey("congratsPackages")

        // Keys cleared by reset(); skin, current event and state are kept.
        private val allPreferenceKeys = setOf<Preferences.Key<*>>(
            launchTypeKey,
            showTimeKey,
            congratsPackagesKey,
        )
    }

    /**
     * Every read and write in this class goes through this one named preferences file.
     */
    private val Context.dataStore by preferencesDataStore(name = "CharityEventDataStore")
    private val gson: Gson = GsonProvider.gson

    override suspend fun getSkin(): CharityEventSkin? {
        val json = context.dataStore.data.first()[skinKey]
        // An empty stored string is treated like a missing key and yields null, so Gson is never
        // handed an empty document.
        return if (!json.isNullOrEmpty()) {
            gson.fromJson(json, CharityEventSkin::class.java)
        } else {
            null
        }
    }

    override suspend fun setSkin(skin: CharityEventSkin?) {
        context.dataStore.edit { prefs ->
            if (skin != null) {
                prefs[skinKey] = gson.toJson(skin)
            } else {
                // Passing null removes the key, so a later getSkin() returns null instead of stale
                // JSON.
                prefs.remove(skinKey)
            }
        }
    }

    override suspend fun getCurrentEvent(): String? {
        return context.dataStore.data.first()[currentEventKey]
    }

    override suspend fun setCurrentEvent(currentEvent: String) {
        context.dataStore.edit { prefs ->
            prefs[currentEventKey] = currentEvent
        }
    }

    /**
     * The Flow emits again on every DataStore update, including changes to unrelated keys, so
     * collectors can see the same state repeated. A missing key emits null without calling
     * CharityState.byId.
     */
    override fun getStateFlow(): Flow<CharityState?> {
        return context.dataStore.data.map { prefs ->
            prefs[stateKey]?.let { CharityState.byId(it) }
        }
    }

    override suspend fun setState(state: CharityState) {
        context.dataStore.edit { prefs ->
            prefs[stateKey] = state.id
        }
    }

    override suspend fun getLaunchType(): LaunchType? {
        // A missing key short-circuits to null before LaunchType.byId is called.
        return context.dataStore.data.first()[launchTypeKey]?.let {
            LaunchType.byId(it)
        }
    }

    override suspend fun setLaunchType(launchType: LaunchType) {
        context.dataStore.edit { prefs ->
            prefs[launchTypeKey] = launchType.id
        }
    }

    override suspend fun getShowTime(): Long {
        // Returns 0 when never set or after reset(), so callers cannot tell "unset" from a stored
        // 0.
        return context.dataStore.data.first()[showTimeKey] ?: 0L
    }

    override suspend fun setShowTime(showTime: Long) {
        context.dataStore.edit { prefs ->
            prefs[showTimeKey] = showTime
        }
    }

    override suspend fun getCongratsPackages(): Set<String> {
        // Returns an empty set when never set or after reset().
        return context.dataStore.data.first()[congratsPackagesKey] ?: emptySet()
    }

    override suspend fun setCongratsPackages(packages: Set<String>) {
        // Replaces the whole stored set; callers wanting to add a package must read, merge and
        // write it back.
        context.dataStore.edit { prefs ->
            prefs[congratsPackagesKey] = packages
        }
    }

    override suspend fun reset() {
        // All removals happen in one edit, so readers never see a partly reset store.
        context.dataStore.edit { prefs ->
            allPreferenceKeys.forEach { key ->
                prefs.remove(key)
            }
        }
    }
}
