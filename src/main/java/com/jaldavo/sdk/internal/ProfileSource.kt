package com.jaldavo.sdk.internal

import com.evrito.feature.dailybonus.data.DailyBonusData

/**
 * Every query except setResourcesScale returns a nullable value, so callers must handle null as
 * well as the result.
 */
interface ProfileSource {
    suspend fun fetchProfile(): DailyBonusResources?
    suspend fun fetchSettings(): DailyBonusData?
    suspend fun removeItem(id: Long): Boolean?
    suspend fun setResourcesScale(resourcesScale: SkinScale)
    suspend fun isReady(): Boolean?
    suspend fun isConnected(): Boolean?
}
