/*
 * Keeps MelriTec info data and two sets of handled hashes in one Preferences DataStore file, with
 * the info data held as a JSON string and each hash set as a string set. Each getter reads a
 * single snapshot, and each setter replaces the whole stored value in one edit. To add a hash, a
 * caller reads the set, merges into it, and writes it back.
 */
package com.evrito.feature.melritec.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

internal class MelriTecDataStoreImpl(
    private val context: Context
) : MelriTecDataStore {

    companion object {

        private val INFO_DATA_KEY = stringPreferencesKey("infoData")
        private val HANDLED_IMAGE_HASHES_KEY = stringSetPreferencesKey("handledImageHashes")
        private val HANDLED_PICTURE_HASHES_KEY = stringSetPreferencesKey("handledPictureHashes")
    }

    private val Context.dataStore by preferencesDataStore(
        name = "MelriTecDataStore"
    )

    override suspend fun getHandledImageHashes(): Set<String> {
        // first() reads the current snapshot once; an absent key gives an empty set, not null.
        return context.dataStore.data.first().run {
            get(key = HANDLED_IMAGE_HASHES_KEY).orEmpty()
        }
    }

    override suspend fun getHandledPictureHashes(): Set<String> {
        return context.dataStore.data.first().run {
            get(key = HANDLED_PICTURE_HASHES_KEY).orEmpty()
        }
    }

    override suspend fun getInfoData(): MelriTecInfoData? {
        // An absent key yields null, while a stored string that cannot be decoded makes
        // decodeFromString throw.
        return context.dataStore.data.first().run {
            get(key = INFO_DATA_KEY)?.let(Json::decodeFromString)
        }
    }

    override suspend fun setHandledImageHashes(hashes: Set<String>) {
        // The given set overwrites the stored one rather than being merged into it.
        context.dataStore.edit {
            it[HANDLED_IMAGE_HASHES_KEY] = hashes
        }
    }

    override suspend fun setHandledPictureHashes(hashes: Set<String>) {
        context.dataStore.edit {
            it[HANDLED_PICTURE_HASHES_KEY] = hashes
        }
    }

    override suspend fun setInfoData(data: MelriTecInfoData?) {
        // Null removes the key, so a later getInfoData returns null.
        when (data) {
            null -> context.dataStore.edit { it.remove(INFO_DATA_KEY) }
            else -> context.dataStore.edit {
                it[INFO_DATA_KEY] = Json.encodeToString(data)
            }
        }
    }
}
