/*
 * Contract for reporting feature analytics, from tutorial and event lifecycle to rewards,
 * level-ups, points, dialogs and currency balances. Most methods take the event name as a plain
 * string, while reward reports carry a RewardReceivedEventData bundle plus a type and amount.
 */
package com.evrito.feature.beldavex.domain

import app.analytics.AdPlacement
import app.analytics.ContentSource
import app.analytics.EventOutcome
import com.rentania.utils.analytics.ProfileItemType
import tutorial.BeldaVexTutorial

interface BeldaVexAnalyticsTracker {
    fun sendTutorialStarted(tutorial: BeldaVexTutorial)

    fun sendRewardReceived(
        data: RewardReceivedEventData,
        type: String,
        amount: Int,
        rewardId: String? = null,
    )

    fun sendCosmeticReceived(
        type: ProfileItemType,
        id: String,
        name: String? = null
    )

    fun sendLevelUp(
        eventName: String,
        stepIndex: Int,
        isPremium: Boolean,
        duration: Long
    )

    fun sendPointsAdded(
        eventName: String,
        amount: Int,
        total: Int,
        source: ContentSource
    )

    fun sendEventStarted(eventName: String)

    fun sendEventFinished(
        eventName: String,
        reason: EventOutcome
    )

    fun sendDialogOpened(
        eventName: String,
        dialogName: String,
        from: AdPlacement
    )

    fun sendCoinsBalanceChanged(reward: Int, total: Int,)

    /**
     * Only the magnet balance report is suspending, so callers must invoke it from a coroutine,
     * unlike the coin variant.
     */
    suspend fun sendMagnetsBalanceChanged(reward: Int, total: Int)

    fun sendDialogClosed(
        eventName: String,
        dialogName: String,
        isContinue: Boolean
    )
}
