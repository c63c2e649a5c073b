/*
 * Turns reward-dialog requests into calls on the shared Navigation. The probability dialog is
 * opened by building NavigationParams, and reward info is passed straight through. Other
 * navigation either runs at once or waits for the activity's next resume, depending on a check on
 * its fragment manager.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.Navigation
import com.rentania.mpuzzle.android.activities.params.NavigationParams
import com.rentania.utils.reward.Reward

class CardRewardRouterImpl(
    val navigation: Navigation,
    private val parentFragment: Fragment,
    val activity: MainActivity
) : CardRewardRouter {

    override fun showCardRewardProbability() {
        val builder = NavigationParams.Builder()
        builder.setFragmentClass(DialogCardRewardProbability::class.java)
        builder.setParent(parentFragment.o7())

        navigation.navigate(builder.build())

    }

    override fun showRewardInfo(rewardInfo: Reward) {
        navigation.showRewardInfo(parentFragment, rewardInfo)
    }

    override fun navigateWhenResumed(params: NavigationParams) {
        val state = activity.supportFragmentManager
        // When k() returns false the params go straight to navigate; otherwise the anonymous
        // observer below keeps them until ON_RESUME.
        if (!state.k())
            navigation.navigate(params)
        else
            // Defer navigation until the activity is resumed again
            activity.lifecycle.addObserver(object : LifecycleObserver {

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    // Unregistering before navigating makes the deferred navigation happen only
                    // once, on the first resume after registration, rather than on every later
                    // resume.
                    activity.lifecycle.removeObserver(this)
                    navigation.navigate(params)
                }
            })
    }
}
