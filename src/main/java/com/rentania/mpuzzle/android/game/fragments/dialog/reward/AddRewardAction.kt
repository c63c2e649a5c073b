/*
 * Declares a suspending callable that applies a reward using boost context and an optional network
 * name.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward

import com.rentania.mpuzzle.android.boosts.BoostsActionData

interface AddRewardAction {

    suspend operator fun invoke(reward: Reward, actionData: BoostsActionData, networkName: String?)
}
