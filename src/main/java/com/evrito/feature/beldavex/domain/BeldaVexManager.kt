/*
 * Contract for the manager that owns this feature's domain logic. It exposes state as a Flow and
 * one-shot snapshots, and covers setup, points progress, reward collection, premium purchase,
 * tutorial handling and analytics. Most members suspend; the non-suspending ones return cached
 * values or fire one-way notifications. Many getters return nullable types, so callers must handle
 * a missing value for config, colors, texts, resources and data.
 */
package com.evrito.feature.beldavex.domain

import app.analytics.AdPlacement
import app.analytics.ContentSource
import app.pattern.Difficulty
import com.rentania.utils.ScreenDensity
import com.evrito.feature.beldavex.data.CardValue
import com.evrito.feature.beldavex.data.BeldaVexData
import com.evrito.feature.beldavex.data.BeldaVexProgress
import com.evrito.feature.beldavex.data.BeldaVexState
import com.evrito.feature.beldavex.data.BeldaVexStep
import reward.IdentifiedReward
import beldavex.BeldaVexColors
import beldavex.BeldaVexResources
import beldavex.BeldaVexTexts
import tutorial.BeldaVexTutorial
import tutorial.TutorialEvent
import tutorial.TutorialModel
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow

interface BeldaVexManager {
    fun getStateFlow(): Flow<BeldaVexState>
    fun getBuyTicketRewards(): List<IdentifiedReward>?
    fun getEvent(): MutableSharedFlow<TutorialEvent>
    suspend fun init()
    suspend fun initAfterLogin(resourcesScale: ScreenDensity)
    suspend fun buyPremium(receipt: String, signature: String)
    suspend fun calcPackPurchasePointsReward(type: CardValue): Int
    /**
     * Takes the point total and the step list as arguments, and returns the BeldaVexProgress
     * computed from them.
     */
    suspend fun calcProgress(points: Int, steps: List<BeldaVexStep>): BeldaVexProgress
    suspend fun checkState()
    suspend fun collect(step: Int, isPremium: Boolean): List<IdentifiedReward>?
    suspend fun collectGrandReward(): List<IdentifiedReward>?
    suspend fun getColors(): BeldaVexColors?
    suspend fun getEndDate(): Calendar?
    suspend fun getLocalization(): BeldaVexTexts?
    suspend fun getNeedShowTutorial(): Boolean
    /**
     * The whole map may be null, while the single-difficulty version below always returns an Int.
     */
    suspend fun getPointsRewards(): Map<Difficulty, Int>?
    suspend fun getPointsReward(difficulty: Difficulty): Int
    suspend fun getResources(): BeldaVexResources?
    suspend fun getBeldaVexData(): BeldaVexData?
    suspend fun getState(): BeldaVexState
    suspend fun getTutorialModel(): TutorialModel
    suspend fun isActive(): Boolean
    suspend fun isAnyRewardAvailableForClaim(): Boolean
    suspend fun isExpired(): Boolean
    suspend fun onStartClicked()
    suspend fun onTicketPurchasedScreenClosed()
    suspend fun onTutorialStep2Finished()
    suspend fun progress(points: Int, source: ContentSource)
    suspend fun progressForPackPurchase(type: CardValue)
    suspend fun sendDialogOpened(dialogName: String, from: AdPlacement)
    /**
     * Reports its outcome as a Boolean instead of throwing.
     */
    suspend fun start(): Boolean
    /**
     * The members from here on do not suspend and can be called outside a coroutine.
     */
    fun getTicketSku(): String?
    fun onFinishClose()
    fun onTicketRewardsClaimed()
    fun sendDialogClosed(dialogName: String, isContinue: Boolean)
    fun sentTutorialAnalytics(tutorial: BeldaVexTutorial)
}
