/*
 * Stores one JSON-serialized info object and two sets of handled hash strings in a single
 * preferences DataStore named MelriTecDataStore. Each getter reads only the first snapshot of the
 * data flow, so it returns the current value and does not keep observing changes. Each setter
 * writes through edit, which replaces the stored value for its key.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class MelriTecDataStoreImpl(private val context: Context): MelriTecDataStore{

    // 每个实例各自持有的 DataStore 委托
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "MelriTecDataStore"
    )

    companion object {
        // 定义 Preferences Keys
        private val infoDataKey = stringPreferencesKey("infoData")

        private val handledImageHashesKey = stringSetPreferencesKey("handledImageHashes") // 图片
        // Separate keys keep the picture set and the image set independent of each other.
        private val handledPictureHashesKey = stringSetPreferencesKey("handledPictureHashes")
    }

    /**
     * Returns null when nothing is stored; a stored string that does not decode as MelriTecInfo
     * makes decodeFromString throw.
     */
    override suspend fun getInfoData(): MelriTecInfo? {
        val jsonString = context.dataStore.data
            .first()[infoDataKey]
        return jsonString?.let{
            Json.decodeFromString<MelriTecInfo>(it)
        }
    }

    override suspend fun setInfoData(data: MelriTecInfo?) {
        // Removing the key, rather than writing an empty value, makes a later getInfoData return
        // null.
        if(data == null){
            context.dataStore.edit {
                it.remove(infoDataKey)
            }
        }else{
            val jsonString = Json.encodeToString(data)
            context.dataStore.edit {
                it[infoDataKey] = jsonString
            }
        }
    }

    /**
     * A key that was never written yields an empty set instead of null.
     */
    override suspend fun getHandledPictureHashes(): Set<String> {
        return context.dataStore.data.first()[handledPictureHashesKey] ?: setOf()
    }

    override suspend fun getHandledImageHashes(): Set<String> {
        return context.dataStore.data.first()[handledImageHashesKey] ?: setOf()
    }

    /**
     * Replaces the whole stored set, so adding one hash means passing the old set plus the new
     * hash.
     */
    override suspend fun setHandledImageHashes(hashes: Set<String>) {
        context.dataStore.edit {
            it[handledImageHashesKey] = hashes
        }
    }

    override suspend fun setHandledPictureHashes(hashes: Set<String>) {
        context.dataStore.edit {
            it[handledPictureHashesKey] = hashes
        }
    }

}
