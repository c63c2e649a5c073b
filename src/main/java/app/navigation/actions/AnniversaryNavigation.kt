/*
 * Navigation command that moves the puzzle selector to its anniversary block and reports true from
 * isFragmentNavigation.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class AnniversaryNavigation(
    private val navigationListener: AppNavigator
) : NavigationCommand {

    override fun execute() {
        navigationListener.movePuzzleSelectorAnniversaryBlock()
    }

    override fun isFragmentNavigation(): Boolean = true
}
