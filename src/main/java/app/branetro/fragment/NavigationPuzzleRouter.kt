/*
 * Implements PuzzleRouter by forwarding to AppNavigator.
 */
package app.branetro.fragment

import app.localization.PackageInfo2
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

internal class NavigationPuzzleRouter(
    private val navigationListener: AppNavigator
) : PuzzleRouter {

    override fun moveBack() {
        navigationListener.moveBack()
    }

    /**
     * Opens the package selector and then the puzzle selector for the same package id, in that
     * order.
     */
    override fun movePuzzleSelector(packageInfo: PackageInfo2) {
        navigationListener.movePackageSelector(packageInfo)
        navigationListener.movePuzzleSelector(packageInfo.id)
    }
}
