/*
 * Command that passes a caller-built DialogRequest unchanged to the navigator's moveDialog. It
 * reports false from isFragmentNavigation.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogRequest

class DialogNavigation(
    private val dialogTransactionParams: DialogRequest,
    private val navigationListener: AppNavigator
) : NavigationCommand {

    override fun execute() {
        navigationListener.moveDialog(dialogTransactionParams)
    }

    override fun isFragmentNavigation(): Boolean = false
}
