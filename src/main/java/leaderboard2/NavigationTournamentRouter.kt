/*
 * Implements ProfileView by passing each request to AppNavigator: info opens tournament info, the
 * editor opens for the USER type, and errors show the no-internet popup.
 */
package leaderboard2

import app.leaderboard.TournamentProfileType
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class NavigationTournamentRouter(private val navigationListener: AppNavigator) : ProfileView {
    override fun showInfo() {
        navigationListener.showTournamentInfo()
    }

    override fun showProfileEditor() {
        navigationListener.showTournamentProfileEditor(TournamentProfileType.USER)
    }

    override fun showError() {
        navigationListener.showNoInternetPopup()
    }
}
