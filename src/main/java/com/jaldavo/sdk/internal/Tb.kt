/*
 * Declares a suspend callback that handles a reward with its boost action data.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.boosts.BoostsActionData

internal interface Tb {
    suspend fun handleReward(reward: Reward, actionData: BoostsActionData, networkName: String?)
}
