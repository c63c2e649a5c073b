/*
 * Forwards each reward to the navigation listener's showReward, together with the fragment manager
 * fixed at construction.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager

class RewardNavigator(
    private val navigationListener: NavigationListener2,
    private val fragmentManager: FragmentManager,
) : RewardListener4 {
    override fun onReward(reward: RankReward) {
        navigationListener.showReward(reward, fragmentManager)
    }
}
