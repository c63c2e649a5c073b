/*
 * Implements GoalsRouter for the goals screen, keeping its fragment and an AppNavigator.
 */
package app.goals

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class GoalsNavigator(private val fragment: GoalsFragment,
                     private val navigation: AppNavigator) : GoalsRouter {

}
