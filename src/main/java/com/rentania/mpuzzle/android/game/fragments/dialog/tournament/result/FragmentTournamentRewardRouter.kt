/*
 * Implements the reward router by forwarding each reward, together with the fragment manager given
 * at construction, to the app navigator's tournament reward display.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result

import androidx.fragment.app.FragmentManager
import app.leaderboard.TournamentReward
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class FragmentTournamentRewardRouter(
    private val navigationListener: AppNavigator,
    private val fragmentManager: FragmentManager,
) : TournamentRewardRouter {

    override fun showReward(reward: TournamentReward) {
        navigationListener.showTournamentReward(reward, fragmentManager)
    }
}
