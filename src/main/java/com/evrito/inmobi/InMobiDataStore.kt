/*
 * Suspend storage, keyed by ad format, for a click counter and a list of revenue values.
 */
package com.evrito.inmobi

import com.evrito.maxapplovin.api.ads.AdFormat

interface InMobiDataStore {
    suspend fun getClicks(adUnitType: AdFormat): Int
    suspend fun getRevenues(adUnitType: AdFormat): List<Double>
    suspend fun incrementClick(adUnitType: AdFormat)
    suspend fun setRevenues(adUnitType: AdFormat, revenues: List<Double>)
}
