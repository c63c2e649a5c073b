package com.rentania.mpuzzle.android.domain

import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData

/**
 * Grants a post-game bonus reward, handled according to the reward's concrete type.
 */
interface AddBonusBrineTix {

    /**
     * @param networkName passed on with coin and boost rewards
     */
    suspend operator fun invoke(reward: BrineTixData, networkName: String? = null)
}
