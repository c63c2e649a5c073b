/*
 * Implements the reward dialog view. It hands the ad loader popup to an injected callback together
 * with the parent fragment, and opens the probability dialog through the navigator.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward

import androidx.fragment.app.Fragment
import ads.AdRequestInfo
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback
import com.rentania.mpuzzle.android.activities.navigation.DialogRequest

class RewardDialogViewImpl(
    val navigation: AppNavigator,
    val parentFragment: Fragment,
    val activity: MainActivity,
    val showAdLoaderPopupNavigator: RewardCallback
) : RewardDialogView {

    override fun showPopupAdLoader(rewardInfo: AdRequestInfo) {
        showAdLoaderPopupNavigator(parentFragment, rewardInfo)
    }

    override fun showPrizesProbabilities() {
        // The request uses the parent fragment's child fragment manager, so the probability dialog
        // is hosted by that fragment.
        DialogRequest.Builder()
            .setClass(ProbabilityDialog::class.java)
            .setFragmentManager(parentFragment.childFragmentManager)
            .build()
            .also { navigation.moveDialog(it) }
    }
}
