/*
 * Command that starts login through ApiSessionManager rather than the navigator;
 * isFragmentNavigation returns false.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.ApiSessionManager

class LoginNavigation(
    val evritoApiManager: ApiSessionManager
) : NavigationCommand {

    override fun execute() {
        evritoApiManager.login()
    }

    override fun isFragmentNavigation(): Boolean = false
}
