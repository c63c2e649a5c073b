/*
 * Navigation command that forwards a tournament intent to PackageSelectorFragment through
 * handleFragmentResumeOrExist. It matches CollectEventNavigation except for the fragment method it
 * calls, and reports false from isFragmentNavigation.
 */
package app.navigation.actions

import app.events.tabs.PackageSelectorFragment
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.utils.handleFragmentResumeOrExist

class TournamentNavigation(
    private val activity: FragmentLikeActivity,
) : NavigationCommand {

    private fun runTournamentIntent(fragment: PackageSelectorFragment) {
        fragment.onTournamentIntentAction()
    }

    override fun execute() {
        activity.handleFragmentResumeOrExist(PackageSelectorFragment::class.java) { fragment ->
            runTournamentIntent(fragment)
        }
    }

    override fun isFragmentNavigation(): Boolean = false
}
