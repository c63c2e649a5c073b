/*
 * Keeps the SollaVex feature's local settings in one Preferences DataStore file, behind the
 * SollaVexStorage interface. Most getters suspend and read one snapshot with data.first(). The
 * state is the exception: getStateFlow exposes it as a Flow that emits again whenever the stored
 * preferences change. Skin and server data are saved as Gson JSON strings, and the state is saved
 * as its integer id. reset clears the current event, both dates and the failed-assemble pair, but
 * leaves the skin, server data, sync flag and state as they are.
 */
package com.evrito.feature.sollavex.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.evrito.feature.sollavex.data.skin.SkinData
import com.evrito.feature.sollavex.domain.SollaVexState
import app.json.GsonProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SollaVexDataStoreImpl(private val context: Context) : SollaVexStorage {

    /**
     * The preferencesDataStore delegate builds the DataStore on first access and returns that same
     * instance on later accesses through this property.
     */
    private val Context.dataStore: DataStore<Preferences> by
        preferencesDataStore(name = "SollaVexDataStore")

    private val gson: Gson = GsonProvider.gson

    override suspend fun setCurrentEvent(eventName: String) {
        context.dataStore.edit { preferences -> preferences[currentEventKey] = eventName }
    }

    override suspend fun getCurrentEvent(): String? {
        val preferences = context.dataStore.data.first()
        return preferences[currentEventKey]
    }

    /**
     * A null skin removes the key instead of writing JSON, so a later getSkin returns null.
     */
    override suspend fun setSkin(skin: SkinData?) {
        context.dataStore.edit { preferences ->
            if (skin != null) {
                preferences[skinKey] = gson.toJson(skin)
            } else {
                preferences.remove(skinKey)
            }
        }
    }

    /**
     * An empty stored string also yields null. Because let is inline, the return inside it exits
     * getSkin itself, not just the lambda.
     */
    override suspend fun getSkin(): SkinData? {
        return context.dataStore.data.first()[skinKey]?.let {
            if (it.isEmpty()) {
                return null
            }

            gson.fromJson(it, SkinData::class.java)
        }
    }

    /**
     * Both values are written in one edit call, so they are stored together in a single
     * transaction.
     */
    override suspend fun setFailedAssemble(step: Int, puzzle: Int) {
        context.dataStore.edit { preferences ->
            preferences[failedAssembleStepKey] = step
            preferences[failedAssemblePuzzleKey] = puzzle
        }
    }

    /**
     * A pair is returned only when both keys exist. For example, if step 3 is stored but the
     * puzzle key is absent, the result is null.
     */
    override suspend fun getFailedAssemble(): Pair<Int, Int>? {
        val step = context.dataStore.data.first()[failedAssembleStepKey]
        val puzzle = context.dataStore.data.first()[failedAssemblePuzzleKey]

        return if (step != null && puzzle != null) {
            Pair(step, puzzle)
        } else {
            null
        }
    }

    override suspend fun clearFailedAssemble() {
        context.dataStore.edit { preferences ->
            preferences.remove(failedAssembleStepKey)
            preferences.remove(failedAssemblePuzzleKey)
        }
    }

    override suspend fun setState(state: SollaVexState) {
        // Only the id is persisted, so a SollaVexState id must stay stable across app versions
        // or stored states will map to something else.
        context.dataStore.edit { preferences -> preferences[stateKey] = state.id }
    }

    /**
     * A missing key maps to null. Any stored id is passed to SollaVexState.byId, and whatever that
     * returns is emitted unchanged.
     */
    override fun getStateFlow(): Flow<SollaVexState?> {
        return context.dataStore.data.map { preferences ->
            preferences[stateKey]?.let {
                SollaVexState.byId(it)
            }
        }
    }

    override suspend fun setIsSynced(value: Boolean) {
        context.dataStore.edit { preferences -> preferences[isSyncedKey] = value }
    }

    /**
     * If the flag was never written, this reads as false.
     */
    override suspend fun getIsSynced(): Boolean {
        return context.dataStore.data.first()[isSyncedKey] ?: false
    }

    /**
     * Like setSkin, a null value removes the key, so getServerData then returns null.
     */
    override suspend fun setServerData(data: SollaVexServerData?) {
        context.dataStore.edit { preferences ->
            if (data != null) {
                preferences[serverDataKey] = gson.toJson(data)
            } else {
                preferences.remove(serverDataKey)
            }
        }
    }

    override suspend fun getServerData(): SollaVexServerData? {
        return context.dataStore.data.first()[serverDataKey]?.let {
            if (it.isEmpty()) {
                return null
            }

            gson.fromJson(it, SollaVexServerData::class.java)
        }
    }

    override suspend fun setStartShowDate(date: Long) {
        context.dataStore.edit { preferences -> preferences[startShowDateKey] = date }
    }

    /**
     * An unset date reads as 0L, so callers cannot tell "never set" apart from an explicitly
     * stored 0.
     */
    override suspend fun getStartShowDate(): Long {
        return context.dataStore.data.first()[startShowDateKey] ?: 0L
    }

    override suspend fun setSkipDate(date: Long) {
        context.dataStore.edit { preferences -> preferences[skipDateKey] = date }
    }

    override suspend fun getSkipDate(): Long {
        return context.dataStore.data.first()[skipDateKey] ?: 0L
    }

    /**
     * All resettable keys are removed in a single edit transaction, so readers see either every
     * key or none of them.
     */
    override suspend fun reset() {
        context.dataStore.edit { preferences ->
            resettableKeys.forEach { key -> preferences.remove(key) }
        }
    }

    companion object {
        private val currentEventKey = stringPreferencesKey("current_event")
        private val serverDataKey = stringPreferencesKey("server_data")
        private val isSyncedKey = booleanPreferencesKey("is_synced")
        private val skinKey = stringPreferencesKey("skin")
        private val stateKey = intPreferencesKey("state")
        private val startShowDateKey = longPreferencesKey("startShowDate")
        private val skipDateKey = longPreferencesKey("skipDate")
        private val failedAssembleStepKey = intPreferencesKey("failedAssembleStep")
        private val failedAssemblePuzzleKey = intPreferencesKey("failedAssemblePuzzle")

        /**
         * Only these five keys are cleared by reset. The skin, server data, sync flag and state
         * keys are not in this set and survive a reset.
         */
        private val resettableKeys =
            setOf(
                currentEventKey,
                startShowDateKey,
                skipDateKey,
                failedAssembleStepKey,
                failedAssemblePuzzleKey,
            )
    }
}
