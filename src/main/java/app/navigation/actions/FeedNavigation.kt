/*
 * Command that moves to the feed, passing null for both moveFeed arguments; counts as fragment
 * navigation.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class FeedNavigation(
    private val navigationListener: AppNavigator
) : NavigationCommand {

    override fun execute() {
        navigationListener.moveFeed(null, null)
    }

    override fun isFragmentNavigation(): Boolean = true
}
