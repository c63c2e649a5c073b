/*
 * Navigation command that opens a package in two ordered steps: first the package selector with
 * its id and completion flag, then the puzzle selector for the same id.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class OpenPackageCommand(
    private val packageId: Long,
    private val isCompleted: Boolean,
    private val navigationListener: AppNavigator
) : NavigationCommand {
    override fun execute() {
        navigationListener.movePackageSelector(packageId, isCompleted)
        navigationListener.movePuzzleSelector(packageId)
    }

    override fun isFragmentNavigation(): Boolean {
        return true
    }
}
