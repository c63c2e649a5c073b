/*
 * Navigation command that opens the tutorial puzzle selector through the navigator; it takes no
 * arguments and reports fragment navigation.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class MovePuzzleSelectorTutorialCommand(
    private val navigationListener: AppNavigator
) : NavigationCommand {

    override fun execute() {
        navigationListener.movePuzzleSelectorTutorialPuzzlesSelector()
    }

    override fun isFragmentNavigation(): Boolean {
        return true
    }
}
