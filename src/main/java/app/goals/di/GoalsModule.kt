/*
 * Supplies the goals screen's presenter and router. Values for one screen are held in the
 * constructor, and app-wide managers and the navigator are passed into each provider call.
 */
package app.goals.di

import app.goals.GoalsFragment
import app.goals.GoalsFromLocation
import app.goals.GoalsNavigator
import app.goals.GoalsPresenter
import app.goals.GoalsPresenter2
import app.goals.GoalsRouter
import app.goals.GoalsState

import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.missions.MissionManager

import kotlinx.coroutines.CoroutineScope

class GoalsModule (
    private val coroutineScope: CoroutineScope,
    private val state: GoalsState,
    private val goalsFragment: GoalsFragment,
    private val goalsFromLocation: GoalsFromLocation
){

    /**
     * Returns GoalsPresenter2 as a GoalsPresenter; arguments are positional, so their order must
     * match its constructor.
     */
    fun provideGoalsPresenter(missionsManager: MissionManager, achievementsManager: AchievementManager): GoalsPresenter = GoalsPresenter2(coroutineScope, state, missionsManager, achievementsManager, goalsFromLocation)

    fun provideGoalsRouter(navigation: AppNavigator): GoalsRouter = GoalsNavigator(goalsFragment, navigation)

}
