/*
 * Implements the reward animations by handing each one to AppNavigator. Coins and magnets go
 * through showBraneDorNewReward with their ConversionRewardType and the amount wrapped in
 * RewardValue. Packs go through showProductReward with the product code. The nullable
 * FragmentManager is passed unchanged on every call.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew

import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.user.RewardValue
import app.offers.conversion.ConversionRewardType

internal class ConversionRewardNavigator(
    val navigationListener: AppNavigator,
    private val fragmentManager: FragmentManager?,
) : ConversionRewardAnimations {
    override fun showCoinsRewardAnimations(amount: Int) {
        navigationListener.showBraneDorNewReward(
            ConversionRewardType.COINS,
            RewardValue(amount),
            fragmentManager
        )
    }

    override fun showMagnetsRewardAnimations(amount: Int) {
        navigationListener.showBraneDorNewReward(
            ConversionRewardType.MAGNETS,
            RewardValue(amount),
            fragmentManager
        )
    }

    override fun showPackRewardAnimations(productCode: String) {
        navigationListener.showProductReward(productCode, fragmentManager)
    }
}
