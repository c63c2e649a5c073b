/*
 * Navigation command that opens the package selector. With popups disabled it passes false to the
 * navigator, otherwise null; because isPopupsEnabled defaults to true, a bare construction passes
 * null.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class MovePackageSelectorCommand(
    private val navigationListener: AppNavigator,
    private val isPopupsEnabled: Boolean = true
) : NavigationCommand {
    override fun execute() {
        if (isPopupsEnabled) {
            navigationListener.movePackageSelector(null)
        } else {
            navigationListener.movePackageSelector(false)
        }
    }

    override fun isFragmentNavigation(): Boolean {
        return true
    }
}
