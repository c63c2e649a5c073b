/*
 * Adapts EmailSubscriptionRouter onto a NavigationListener. Opening an email passes the child
 * fragment manager along, and back navigation is delegated directly.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.NavigationListener

internal class FragmentEmailNavigator(
    private val navigationListener: NavigationListener,
    private val childFragmentManager: FragmentManager,
) : EmailSubscriptionRouter {

    override fun openEmail(email: String) {
        navigationListener.navigateToEmail(email, childFragmentManager)
    }

    override fun onBack() {
        navigationListener.navigateBack()
    }
}
