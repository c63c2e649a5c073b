/*
 * Declares suspending operations to fetch profile and settings data, remove an item by id, set the
 * resource scale, and query readiness and connection; most results are nullable.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.dailybonus.data.DailyBonusData
import com.rentania.utils.ScreenDensity

interface ProfileSource {
    suspend fun fetchProfile(): DailyBonusResources?
    suspend fun fetchSettings(): DailyBonusData?
    suspend fun removeItem(id: Long): Boolean?
    suspend fun setResourcesScale(resourcesScale: ScreenDensity)
    suspend fun isReady(): Boolean?
    suspend fun isConnected(): Boolean?
}
