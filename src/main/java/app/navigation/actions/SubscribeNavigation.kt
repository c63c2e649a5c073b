/*
 * Command that opens the subscription paywall. It always tags the source as
 * PaywallSource.Deeplink, whoever created the command.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.analytics.PaywallSource

class SubscribeNavigation(
    private val navigationListener: AppNavigator
) : NavigationCommand {

    override fun execute() {
        navigationListener.moveSubscribe(PaywallSource.Deeplink)
    }

    override fun isFragmentNavigation(): Boolean = true
}
