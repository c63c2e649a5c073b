/*
 * Opens the goals screen through AppNavigator on the achievements tab, passing the achievement
 * notification as the location it was opened from.
 */
package achievement.notification

import app.goals.GoalsFromLocation
import app.goals.GoalsTab
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import javax.inject.Inject

internal class GoalsRouterImpl @Inject constructor(
    private val navigation: AppNavigator
) : GoalsRouter {
    override fun showGoals() {
        navigation.showGoals(GoalsTab.ACHIEVEMENTS, GoalsFromLocation.NOTIFICATION_ACHIEVEMENT, null)
    }
}
