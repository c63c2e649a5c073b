/*
 * Command that delivers a recipe event to the package selector. It passes
 * handleFragmentResumeOrExist a callback that calls onRecipeEventIntentAction on the
 * PackageSelectorFragment it receives. Unlike the navigator-based commands, it returns false from
 * isFragmentNavigation.
 */
package app.navigation.actions

import app.events.tabs.PackageSelectorFragment
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.utils.handleFragmentResumeOrExist

class RecipeEventCommand(
    val activity: FragmentLikeActivity
) : NavigationCommand {

    override fun execute() {
        activity.handleFragmentResumeOrExist(
            PackageSelectorFragment::class.java
        ) { fragment -> handleRecipeEvent(fragment) }
    }

    private fun handleRecipeEvent(fragment: PackageSelectorFragment) {
        fragment.onRecipeEventIntentAction()
    }

    override fun isFragmentNavigation() = false
}
