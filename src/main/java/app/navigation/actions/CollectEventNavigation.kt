/*
 * Navigation command that forwards a collect event intent to PackageSelectorFragment through
 * handleFragmentResumeOrExist. It reports false from isFragmentNavigation.
 */
package app.navigation.actions

import app.events.tabs.PackageSelectorFragment
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.utils.handleFragmentResumeOrExist

/**
 * Unlike most commands here, activity is a public property.
 */
class CollectEventNavigation(
    val activity: FragmentLikeActivity,
) : NavigationCommand {

    private fun runCollectEventIntent(fragment: PackageSelectorFragment) {
        fragment.onCollectEventIntentAction()
    }

    override fun execute() {
        activity.handleFragmentResumeOrExist(PackageSelectorFragment::class.java) { fragment ->
            runCollectEventIntent(fragment)
        }
    }

    override fun isFragmentNavigation(): Boolean = false
}
