/*
 * Navigation command that opens charity event progress inside PackageSelectorFragment's child
 * fragment manager. The command reaches that fragment through handleFragmentResumeOrExist. The
 * state is fixed at construction and is checked each time the callback runs.
 */
package app.navigation.actions

import app.events.tabs.PackageSelectorFragment
import com.rentania.domain.CharityState
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.handleFragmentResumeOrExist

class CharityEventNavigation(
    private val state: CharityState,
    private val navigationListener: AppNavigator,
    private val activity: FragmentLikeActivity


) : NavigationCommand {

    private fun showCharityProgress(fragment: PackageSelectorFragment) {
        // Only CharityState.ACTIVE shows progress. Every other state leaves the callback doing
        // nothing, so execute then has no visible effect.
        when (state) {
            CharityState.ACTIVE ->
                navigationListener.showCharityEventProgress(fragment.childFragmentManager)

            else -> {}
        }
    }

    override fun execute() {
        activity.handleFragmentResumeOrExist(PackageSelectorFragment::class.java) { fragment ->
            showCharityProgress(fragment)
        }
    }

    override fun isFragmentNavigation(): Boolean = false
}
