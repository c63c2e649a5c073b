/*
 * Persists per-ad-format click counts and revenue lists in one Preferences DataStore reached
 * through appContext, taking the first emitted snapshot for reads and using edit for writes.
 */
package com.evrito.inmobi

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.evrito.maxapplovin.api.ads.AdFormat
import kotlinx.coroutines.flow.first
import org.json.JSONArray

internal class InMobiDataStoreImpl(val appContext: Context) : InMobiDataStore {

    // A corrupted file is replaced with empty preferences.
    val Context.inMobiSignalsDataStore by preferencesDataStore(
        name = "inmobi_signals_datastore",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
    )

    override suspend fun getClicks(adUnitType: AdFormat): Int {
        // An unset key reads as 0.
        return appContext.inMobiSignalsDataStore.data.first()[clicksPrefKey(adUnitType)] ?: 0
    }

    override suspend fun getRevenues(adUnitType: AdFormat): List<Double> {
        val jsonRe = appContext.inMobiSignalsDataStore.data.first()[revenuePrefKey(adUnitType)]
        // A missing key yields an empty list; otherwise the stored JSON array string is parsed
        // back into doubles in order.
        return jsonRe?.let {
            val data = mutableListOf<Double>()
            val revenueArr = JSONArray(it)
            for (i in 0 until revenueArr.length()) {
                data.add(revenueArr.getDouble(i))
            }
            data
        } ?: emptyList()
    }

    override suspend fun incrementClick(adUnitType: AdFormat) {
        // Reading and writing inside one edit transaction keeps concurrent increments from being
        // lost; the first click stores 1.
        appContext.inMobiSignalsDataStore.edit {
            val key = clicksPrefKey(adUnitType)
            val oldCount = it[key] ?: 0
            it[key] = oldCount + 1
        }
    }

    override suspend fun setRevenues(adUnitType: AdFormat, revenues: List<Double>) {
        appContext.inMobiSignalsDataStore.edit {
            // Replaces the whole list, e.g. [0.5, 1.25] is stored as the string "[0.5,1.25]".
            it[revenuePrefKey((adUnitType))] = JSONArray(revenues).toString()
        }
    }

    /**
     * A format whose name is BANNER gets the key banner_clicks here and banner_revenue below.
     */
    fun clicksPrefKey(adUnitType: AdFormat) = intPreferencesKey("${adUnitType.name.lowercase()}_clicks")

    fun revenuePrefKey(adUnitType: AdFormat) = stringPreferencesKey("${adUnitType.name.lowercase()}_revenue")

    companion object
}
