/*
 * Command that hands a caller-built FragmentRequest unchanged to moveFragment. It is the fragment
 * counterpart of DialogNavigation and reports true from isFragmentNavigation.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.FragmentRequest

class FragmentNavigation(
    private val fragmentTransactionParams: FragmentRequest,
    private val navigationListener: AppNavigator
) : NavigationCommand {

    override fun execute() {
        navigationListener.moveFragment(fragmentTransactionParams)
    }

    override fun isFragmentNavigation(): Boolean = true
}
