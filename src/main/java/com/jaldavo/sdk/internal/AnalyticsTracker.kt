/*
 * Declares reporting calls for rewards, resources, dialogs, tutorials and plain events. Only
 * trackRewardSuspend is suspending, so it alone must be called from a coroutine.
 */
package com.jaldavo.sdk.internal

import tutorial.BeldaVexTutorial

interface AnalyticsTracker {
    fun trackReward(reward: Int, total: Int)
    suspend fun trackRewardSuspend(reward: Int, total: Int)
    fun trackEvent(eventName: String)
    fun trackEventWithReason(eventName: String, reason: WaitResult)
    fun trackDialogOpened(eventName: String, dialogName: String, from: EntryPoint)
    fun trackTutorialStep(eventName: String, stepIndex: Int, isPremium: Boolean, duration: Long)
    fun trackTutorial(tutorial: BeldaVexTutorial)
    /**
     * rewardId here and name on sendCosmeticReceived default to null, so callers that lack them
     * may leave them out.
     */
    fun sendRewardReceived(data: RewardsBatch, type: String, amount: Int, rewardId: String? = null)
    fun sendCosmeticReceived(type: RewardTarget, id: String, name: String? = null)
    fun trackDialogContinue(eventName: String, dialogName: String, isContinue: Boolean)
    fun trackResourceChanged(eventName: String, amount: Int, total: Int, source: SourceType)
}
