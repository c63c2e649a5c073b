package com.jaldavo.sdk.internal

/**
 * Must be called from a coroutine; networkName may be null.
 */
internal interface Tb {
    suspend fun handleReward(reward: Reward, actionData: BoostsActionData, networkName: String?)
}
