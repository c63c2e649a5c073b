/*
 * Implements the action router through AppNavigator. The room always opens in MANUAL completion
 * mode with a null second argument, and the how-to screen goes into the given child fragment
 * manager.
 */
package com.evrito.feature.sollavex.presentation.action

import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.evrito.feature.sollavex.data.SollaVexCompletionMode

class SollaVexActionRouterImpl(
    private val navigation: AppNavigator,
    private val childFragmentManager: FragmentManager
) : SollaVexActionRouter {

    override fun showDecorRoom() {
        navigation.showSollaVexRoom(SollaVexCompletionMode.MANUAL, null)
    }

    override fun showInfo() {
        navigation.showSollaVexHowTo(childFragmentManager)
    }
}
