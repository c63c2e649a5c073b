/*
 * Persists this feature's settings and cached objects in a single Jetpack DataStore preferences
 * file. Each getter reads one snapshot of the file with first(), and each setter is one atomic
 * edit transaction. Server data and skin are stored as Gson JSON strings and parsed back on read,
 * while the state is stored as its integer id. Passing null to a nullable setter removes the key,
 * so the matching getter falls back to its default.
 */
package com.evrito.feature.beldavex.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.json.GsonProvider
import com.evrito.feature.beldavex.domain.skin.SkinData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class BeldaVexDataStoreImpl(private val context: Context) : BeldaVexStorage {
    companion object {
        private val availableEventNameKey = stringPreferencesKey("available_event_name")
        private val serverDataKey = stringPreferencesKey("server_data")
        private val skinKey = stringPreferencesKey("skin")
        private val isSyncedKey = booleanPreferencesKey("is_synced")
        private val stateKey = intPreferencesKey("state")
        private val needShowStartTutorialKey = booleanPreferencesKey("need_show_start_tutorial")
        private val isTutorialStep2ShownKey = booleanPreferencesKey("is_tutorial_step_2_shown")

        // Keys cleared by reset()
        private val resettableKeys = setOf(
            isSyncedKey,
        )
    }

    /**
     * Every key in this class lives in the one preferences file named here.
     */
    private val Context.dataStore by preferencesDataStore(name = "BeldaVexDataStore")

    private val gson = GsonProvider.gson

    override suspend fun getAvailableEventName(): String? =
        context.dataStore.data.first()[availableEventNameKey]

    /**
     * A missing key reads as false, so a fresh install counts as not synced.
     */
    override suspend fun getIsSynced() =
        context.dataStore.data.first()[isSyncedKey] ?: false

    /**
     * An empty string is treated the same as a missing key, so Gson is never asked to parse "" and
     * the result is null.
     */
    override suspend fun getServerData() =
        context.dataStore.data.first()[serverDataKey]?.ifEmpty { null }?.let { gson.fromJson(it, BeldaVexServerData::class.java) }

    override suspend fun getSkin() =
        context.dataStore.data.first()[skinKey]?.ifEmpty { null }?.let { gson.fromJson(it, SkinData::class.java) }

    /**
     * The getter builds a new Flow on each access, and it emits whenever any key in the file
     * changes, not only the state key. A missing key emits null; otherwise the stored id goes
     * through BeldaVexState.byId.
     */
    override val stateFlow: Flow<BeldaVexState?>
        get() = context.dataStore.data.map {
            it[stateKey]?.let { BeldaVexState.byId(it) }
        }

    /**
     * The default here is true, unlike the other flags, so the start tutorial counts as needed
     * until it is explicitly set to false.
     */
    override suspend fun getNeedShowStartTutorial() =
        context.dataStore.data.first()[needShowStartTutorialKey] ?: true

    override suspend fun isTutorialStep2Shown() =
        context.dataStore.data.first()[isTutorialStep2ShownKey] ?: false

    /**
     * Null removes the key rather than storing an empty value, so getAvailableEventName returns
     * null again.
     */
    override suspend fun setAvailableEventName(name: String?) {
        context.dataStore.edit {
            if (name != null) {
                it[availableEventNameKey] = name
            } else {
                it.remove(availableEventNameKey)
            }
        }
    }

    override suspend fun setIsSynced(value: Boolean) {
        context.dataStore.edit {
            it[isSyncedKey] = value
        }
    }

    override suspend fun setServerData(data: BeldaVexServerData?) {
        context.dataStore.edit {
            if (data != null) {
                it[serverDataKey] = gson.toJson(data)
            } else {
                it.remove(serverDataKey)
            }
        }
    }

    override suspend fun setSkin(skin: SkinData?) {
        context.dataStore.edit {
            if (skin != null) {
                it[skinKey] = gson.toJson(skin)
            } else {
                it.remove(skinKey)
            }
        }
    }

    /**
     * There is no null path, so once a state is written it can only be overwritten, and reset does
     * not clear it either.
     */
    override suspend fun setState(state: BeldaVexState) {
        context.dataStore.edit {
            it[stateKey] = state.id
        }
    }

    override suspend fun setNeedShowStartTutorial(value: Boolean) {
        context.dataStore.edit {
            it[needShowStartTutorialKey] = value
        }
    }

    override suspend fun setTutorialStep2Shown(isShown: Boolean) {
        context.dataStore.edit {
            it[isTutorialStep2ShownKey] = isShown
        }
    }

    /**
     * Only the keys in resettableKeys, currently just is_synced, are removed, in one transaction.
     * The state, tutorial flags and cached JSON all survive.
     */
    override suspend fun reset() {
        context.dataStore.edit { prefs ->
            resettableKeys.forEach { prefs.remove(it) }
        }
    }
}
