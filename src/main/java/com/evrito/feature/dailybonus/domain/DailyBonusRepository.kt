/*
 * Contract for the daily bonus resources, data, eligibility and reward claiming.
 */
package com.evrito.feature.dailybonus.domain

import com.rentania.utils.ScreenDensity
import com.evrito.feature.dailybonus.data.DailyBonusData
import com.evrito.feature.dailybonus.data.skin.DailyBonusResources

interface DailyBonusRepository {
    /**
     * Takes the screen density used to scale the resources.
     */
    suspend fun initAfterLogin(resourcesScale: ScreenDensity)
    /**
     * The result is nullable, so callers must handle the case where there are no resources or no
     * data.
     */
    suspend fun getResources(): DailyBonusResources?
    suspend fun getData(): DailyBonusData?
    suspend fun needDailyBonus(): Boolean
    /**
     * Returns a Boolean for the outcome of the claim.
     */
    suspend fun claimReward(): Boolean
    suspend fun isDailyBonusPuzzle(id: Long): Boolean
}
