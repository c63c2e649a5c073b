/*
 * Persists charity-event settings in a Preferences DataStore file named "CharityEventDataStore"
 * and exposes them through CharityEventRepository. Each getter reads one snapshot with
 * data.first(), and each setter writes one key inside its own edit transaction. The skin is stored
 * as Gson JSON, while state and launch type are stored as int ids and mapped back through fromId.
 * reset clears only the launch type, show time and congrats packages, so the skin, current event
 * and state survive it.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CharityEventDataStore(private val context: Context) : CharityEventRepository {
    /**
     * Delegate behind getDataStore, so every read and write in this class targets the same named
     * preferences file.
     */
    private val Context.dataStore by preferencesDataStore("CharityEventDataStore")
    private fun getDataStore() = context.dataStore
    private val gson = GsonFactory.createGson()

    private companion object {
        val skinKey = stringPreferencesKey("skin")
        val currentEventKey = stringPreferencesKey("currentEvent")
        val stateKey = intPreferencesKey("state")
        val launchTypeKey = intPreferencesKey("launchType")
        val showTimeKey = longPreferencesKey("showTime")
        val congratsPackagesKey = stringSetPreferencesKey("congratsPackages")

        // Keys cleared by reset()
        val allKeys = setOf(
            launchTypeKey, showTimeKey,
            congratsPackagesKey

        )
    }


    /**
     * An empty stored string is treated like a missing key and yields null instead of being
     * parsed.
     */
    override suspend fun getSkin(): Skin4? = getDataStore().data.first()[skinKey]?.let {
        if (it.isEmpty()) null else gson.fromJson(it, Skin4::class.java)
    }

    /**
     * The store's data flow emits on a change to any key, so this mapped flow can repeat the same
     * state value; it emits null until setState has run.
     */
    override fun getStateFlow(): Flow<ActivationState?> {
        return getDataStore().data.map { prefs ->
            prefs[stateKey]?.let { ActivationState.fromId(it) }
        }
    }

    override suspend fun reset() {
        // All three keys are removed in one edit, so readers see either none or all of them
        // cleared.
        getDataStore().edit { allKeys.forEach { key -> it.remove(key) } }
    }

    override suspend fun getCurrentEvent(): String? = getDataStore().data.first()[currentEventKey]

    override suspend fun setCurrentEvent(currentEvent: String) {
        getDataStore().edit { it[currentEventKey] = currentEvent }
    }

    /**
     * Returns 0L when the value was never set or after reset.
     */
    override suspend fun getShowTime(): Long = getDataStore().data.first()[showTimeKey] ?: 0L

    override suspend fun setShowTime(showTime: Long) {
        getDataStore().edit { it[showTimeKey] = showTime }
    }

    override suspend fun setLaunchType(launchType: SourceType) {
        getDataStore().edit { it[launchTypeKey] = launchType.id }
    }

    override suspend fun setState(state: ActivationState) {
        getDataStore().edit { prefs -> prefs[stateKey] = state.stateId }
    }

    override suspend fun getLaunchType(): SourceType? = getDataStore().data.first()[launchTypeKey]?.let { SourceType.fromId(it) }

    /**
     * Passing null removes the key rather than storing JSON for null, so getSkin then returns
     * null.
     */
    override suspend fun setSkin(skin: Skin4?) {
        getDataStore().edit {
            if (skin != null) {
                it[skinKey] = gson.toJson(skin)
            } else {
                it.remove(skinKey)
            }
        }
    }

    override suspend fun setCongratsPackages(packages: Set<String>) {
        getDataStore().edit { it[congratsPackagesKey] = packages }
    }

    /**
     * An absent key, for example after reset, reads as an empty set.
     */
    override suspend fun getCongratsPackages(): Set<String> =
        getDataStore().data.first()[congratsPackagesKey] ?: emptySet()


}
