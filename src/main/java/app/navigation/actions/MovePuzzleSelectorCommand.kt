/*
 * Navigation command that opens the puzzle selector for one package id; isFragmentNavigation
 * always returns true.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class MovePuzzleSelectorCommand(
    private val packageId: Long,
    private val navigationListener: AppNavigator
) : NavigationCommand {
    override fun execute() {
        navigationListener.movePuzzleSelector(packageId)
    }

    override fun isFragmentNavigation(): Boolean {
        return true
    }
}
