/*
 * Persists per-ad-format click counts and revenue lists in one Preferences DataStore, reached
 * through a Context extension property. Each format gets its own keys built from its lowercase
 * name, so formats never overwrite each other's values. Writers change values inside edit, which
 * applies each update as one atomic transaction. Readers take the first emitted snapshot of the
 * data. Revenues are stored as JSON array text and parsed back into doubles on read.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import org.json.JSONArray

class InMobiDataStore(private val appContext: Context) {

    // Keys are separated by ad unit type
    fun getClicksKey(adUnitType: AdFormat2) = intPreferencesKey("${adUnitType.name.lowercase()}_clicks")
    /**
     * Revenue uses a string key because the whole list is held as JSON text.
     */
    fun getRevenuesKey(adUnitType: AdFormat2) = stringPreferencesKey("${adUnitType.name.lowercase()}_revenue")

    // ========= Writers =========

    suspend fun incrementClick(adUnitType: AdFormat2) {
        val key = getClicksKey(adUnitType)
        appContext.inMobiSignalsDataStore.edit {
            // A missing key counts as 0, so the first click stores 1.
            val current = it[key] ?: 0
            it[key] = current + 1
        }
    }

    suspend fun setRevenues(adUnitType: AdFormat2, revenues: List<Double>) {
        val key = getRevenuesKey(adUnitType)
        appContext.inMobiSignalsDataStore.edit {
            // Replaces the whole stored list rather than appending to it.
            val json = JSONArray(revenues).toString()
            it[key] = json
        }
    }

    // ========= Readers =========

    suspend fun getClickCount(adUnitType: AdFormat2): Int =
        appContext.inMobiSignalsDataStore.data.first()[getClicksKey(adUnitType)] ?: 0

    /**
     * Returns an empty list when nothing is stored; otherwise each array element is read back with
     * getDouble.
     */
    suspend fun getRevenueHistory(adUnitType: AdFormat2): List<Double> {
        val json = appContext.inMobiSignalsDataStore.data.first()[getRevenuesKey(adUnitType)]
        return json?.let {
            val jsonArray = JSONArray(it)
            (0 until jsonArray.length()).map { i -> jsonArray.getDouble(i) }
        }.orEmpty()
    }

    companion object {
        /**
         * One delegate for all instances, as DataStore allows only one active store per file. A
         * corrupt file is replaced with empty preferences, so click counts read as 0 and revenue
         * history as empty.
         */
        val Context.inMobiSignalsDataStore: DataStore<Preferences> by preferencesDataStore(
            name = "inmobi_signals_datastore",
            corruptionHandler = ReplaceFileCorruptionHandler(
                produceNewData = { emptyPreferences() }
            )
        )
    }
}
