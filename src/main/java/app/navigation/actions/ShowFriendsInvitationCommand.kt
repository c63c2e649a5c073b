/*
 * Navigation command that opens the friends invitation screen and always tags the referral
 * location as DeepLink; it reports itself as fragment navigation.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.referral.ReferralLocation

class ShowFriendsInvitationCommand(
    private val navigationListener: AppNavigator
) : NavigationCommand {
    override fun execute() {
        navigationListener.showFriendsInvitation(ReferralLocation.DeepLink)
    }

    override fun isFragmentNavigation(): Boolean {
        return true
    }
}
