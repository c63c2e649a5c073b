/*
 * Stores the SDK's settings in a Preferences DataStore. Server data and skin are saved as Gson
 * JSON strings, the state as its integer id, and the rest as plain values. Each getter reads one
 * snapshot with first(), while stateFlow maps every emission, so its collectors see later setState
 * writes. Each setter runs one edit transaction. Setters that take a nullable value remove the key
 * on null, so the matching getter returns null again.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class BeldaVexDataStoreImpl(private val context: Context) : BeldaVexDataSource {

    /**
     * Each instance owns its own delegate for the file "BeldaVexDataStore". DataStore allows one
     * active instance per file in a process, so this class should be created only once.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "BeldaVexDataStore")

    /**
     * This one instance both writes and reads the ServerData and SkinModel JSON, so both
     * directions use the same configuration.
     */
    private val gson = GsonFactory.createGson()
    
    companion object {
        private val availableEventNameKey: Preferences.Key<String> = stringPreferencesKey("available_event_name")
        private val serverDataKey: Preferences.Key<String> = stringPreferencesKey("server_data")
        private val skinKey: Preferences.Key<String> = stringPreferencesKey("skin")
        private val isSyncedKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_synced")
        // The state is kept as its id, not its name, and is mapped back through
        // BeldaVexState.fromId when read.
        private val stateKey: Preferences.Key<Int> = intPreferencesKey("state")
        private val needShowStartTutorialKey: Preferences.Key<Boolean> = booleanPreferencesKey("need_show_start_tutorial")
        private val isTutorialStep2ShownKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_tutorial_step_2_shown")

        // Keys cleared by reset()
        private val syncedKeys: Set<Preferences.Key<Boolean>> = setOf(isSyncedKey)
    }

    /**
     * Each access builds a new mapped flow over the same data. It emits null while no state has
     * been written.
     */
    override val stateFlow: Flow<BeldaVexState?>
        get() = context.dataStore.data.map { preferences ->
            preferences[stateKey]?.let { BeldaVexState.fromId(it) }
        }

    override suspend fun setServerData(data: ServerData?) {
        context.dataStore.edit { prefs ->
            if (data != null) {
                prefs[serverDataKey] = gson.toJson(data)
            } else {
                prefs.remove(serverDataKey)
            }
        }
    }

    override suspend fun getServerData(): ServerData? {
        val jsonString = context.dataStore.data.first()[serverDataKey]
        // An empty string is treated like a missing key and returns null, so Gson never parses it.
        return if (jsonString.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(jsonString, ServerData::class.java)
        }
    }

    override suspend fun setSkin(skin: SkinModel?) {
        context.dataStore.edit { prefs ->
            if (skin != null) {
                prefs[skinKey] = gson.toJson(skin)
            } else {
                prefs.remove(skinKey)
            }
        }
    }

    override suspend fun getSkin(): SkinModel? {
        val jsonString = context.dataStore.data.first()[skinKey]
        return if (jsonString.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(jsonString, SkinModel::class.java)
        }
    }

    override suspend fun setIsSynced(value: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[isSyncedKey] = value
        }
    }

    override suspend fun getIsSynced(): Boolean {
        // With no stored value this reads as false until setIsSynced(true) is written. The same is
        // true after reset().
        return context.dataStore.data.first()[isSyncedKey] ?: false
    }

    override suspend fun setNeedShowStartTutorial(value: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[needShowStartTutorialKey] = value
        }
    }

    override suspend fun getNeedShowStartTutorial(): Boolean {
        // Unlike the other flags, a missing key defaults to true, so the start tutorial counts as
        // pending until false is saved.
        return context.dataStore.data.first()[needShowStartTutorialKey] ?: true
    }

    override suspend fun setAvailableEventName(name: String?) {
        context.dataStore.edit { prefs ->
            if (name != null) {
                prefs[availableEventNameKey] = name
            } else {
                prefs.remove(availableEventNameKey)
            }
        }
    }

    override suspend fun getAvailableEventName(): String? {
        return context.dataStore.data.first()[availableEventNameKey]
    }

    /**
     * All removals happen in one edit, so readers see either none or all of them.
     */
    override suspend fun reset() {
        context.dataStore.edit { prefs ->
            syncedKeys.forEach { key ->
                prefs.remove(key)
            }
        }
    }

    override suspend fun isTutorialStep2Shown(): Boolean {
        // A missing key reads as false, so step 2 counts as not shown until
        // setTutorialStep2Shown(true) is written.
        return context.dataStore.data.first()[isTutorialStep2ShownKey] ?: false
    }

    override suspend fun setTutorialStep2Shown(isShown: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[isTutorialStep2ShownKey] = isShown
        }
    }

    /**
     * There is no null case here, so a stored state can be overwritten but not removed by this
     * class.
     */
    override suspend fun setState(state: BeldaVexState) {
        context.dataStore.edit { prefs ->
            prefs[stateKey] = state.id
        }
    }
}
