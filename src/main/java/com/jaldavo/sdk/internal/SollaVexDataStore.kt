/*
 * Persists SDK event progress in one Preferences DataStore file. Simple values are stored under
 * typed keys, while SollaVexData and SkinInfo objects are stored as Gson JSON strings and parsed
 * back on read. Each getter reads a one-time snapshot of the current preferences with first(),
 * while observeState keeps emitting as the stored state changes. Writes go through edit, which
 * applies its whole block as one transaction.
 */
package com.jaldavo.sdk.internal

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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class SollaVexDataStore(private val context: Context) : SollaVexStore {
    /**
     * DataStore allows one active instance per file in a process, so only one SollaVexDataStore
     * should exist at a time.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "SollaVexDataStore")

    /**
     * The same Gson instance both serializes and parses the server data and the skin, so both
     * directions use the settings chosen by GsonFactory.
     */
    private val gson: Gson = GsonFactory.createGson()

    override suspend fun getCurrentEvent() =
        context.dataStore.data.first()[CurrentEventKey]

    override suspend fun setCurrentEvent(eventName: String) {
        context.dataStore.edit { it[CurrentEventKey] = eventName }
    }

    /**
     * A missing key reads as 0L here and in getSkipDate, the same value as a stored zero.
     */
    override suspend fun getStartShowDate() =
        context.dataStore.data.first()[StartShowDateKey] ?: 0L

    override suspend fun setStartShowDate(date: Long) {
        context.dataStore.edit { it[StartShowDateKey] = date }
    }

    override suspend fun getSkipDate() =
        context.dataStore.data.first()[SkipDateKey] ?: 0L

    override suspend fun setSkipDate(date: Long) {
        context.dataStore.edit { it[SkipDateKey] = date }
    }

    override suspend fun getIsSynced() =
        context.dataStore.data.first()[IsSyncedKey] ?: false

    override suspend fun setIsSynced(value: Boolean) {
        context.dataStore.edit { it[IsSyncedKey] = value }
    }

    override suspend fun getServerData(): SollaVexData? {
        val json = context.dataStore.data.first()[ServerDataKey]

        // An empty string is handled like an absent key and yields null, so Gson is only given
        // non-empty JSON.
        return if (json.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(json, SollaVexData::class.java)
        }
    }

    override suspend fun setServerData(data: SollaVexData?) {
        context.dataStore.edit {
            // Passing null deletes the key instead of storing JSON text, so a later getServerData
            // returns null.
            if (data != null) {
                it[ServerDataKey] = gson.toJson(data)
            } else {
                it.remove(ServerDataKey)
            }
        }
    }

    override suspend fun getSkin(): SkinInfo? {
        val json = context.dataStore.data.first()[SkinKey]

        return if (json.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(json, SkinInfo::class.java)
        }
    }

    override suspend fun setSkin(skin: SkinInfo?) {
        context.dataStore.edit {
            if (skin != null) {
                it[SkinKey] = gson.toJson(skin)
            } else {
                it.remove(SkinKey)
            }
        }
    }

    /**
     * Emits null while no state has been stored. Otherwise each emission maps the stored int
     * through EventState.fromInt.
     */
    override fun observeState(): Flow<EventState?> {
        return context.dataStore.data.map { prefs ->
            prefs[StateKey]?.let { value ->
                EventState.fromInt(value)
            }
        }
    }

    override suspend fun setState(state: EventState) {
        context.dataStore.edit { it[StateKey] = state.value }
    }

    /**
     * Both ints are written in one edit, so a reader sees either both new values or neither.
     */
    override suspend fun setFailedAssemble(step: Int, puzzle: Int) {
        context.dataStore.edit {
            it[FailedAssembleStepKey] = step
            it[FailedAssemblePuzzleKey] = puzzle
        }
    }

    override suspend fun getFailedAssemble(): Pair<Int, Int>? {
        val step = context.dataStore.data.first()[FailedAssembleStepKey]
        val puzzle = context.dataStore.data.first()[FailedAssemblePuzzleKey]
        // A pair is returned only when both halves are stored. If only one key is present, the
        // result is null.
        return if (step != null && puzzle != null) step to puzzle else null
    }

    override suspend fun clearFailedAssemble() {
        context.dataStore.edit {
            it.remove(FailedAssembleStepKey)
            it.remove(FailedAssemblePuzzleKey)
        }
    }

    override suspend fun reset() {
        context.dataStore.edit {
            // Only the keys listed in AllKeys are removed, so server data, the sync flag, the skin
            // and the state keep their values after reset.
            AllKeys.forEach { itKey -> it.remove(itKey) }
        }
    }

    companion object {
        /**
         * These name strings are the identifiers stored on disk. Renaming one means values saved
         * under the old name are no longer read.
         */
        private val CurrentEventKey = stringPreferencesKey("current_event")
        private val ServerDataKey = stringPreferencesKey("server_data")
        private val IsSyncedKey = booleanPreferencesKey("is_synced")
        private val SkinKey = stringPreferencesKey("skin")
        private val StateKey = intPreferencesKey("state")
        private val StartShowDateKey = longPreferencesKey("startShowDate")
        private val SkipDateKey = longPreferencesKey("skipDate")
        private val FailedAssembleStepKey = intPreferencesKey("failedAssembleStep")
        private val FailedAssemblePuzzleKey = intPreferencesKey("failedAssemblePuzzle")

        // Keys removed by reset()
        private val AllKeys = setOf(
            CurrentEventKey,
            StartShowDateKey,
            SkipDateKey,
            FailedAssembleStepKey,
            FailedAssemblePuzzleKey
        )
    }
}
