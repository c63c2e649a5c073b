/*
 * Builds a TabsPresenter, returned as MainScreenView, from the held scope, state and location. It
 * adds the mission and achievement managers given to each call.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import app.goals.GoalsState
import app.goals.GoalsFromLocation

class GoalsPresenterFactory(
    private val coroutineScope: CoroutineScope,
    private val state: GoalsState,
    private val goalsFragment: GoalsFragment,
    private val goalsFromLocation: GoalsFromLocation
) {

    fun createPresenter(
        missionsManager: MissionManager,
        achievementsManager: AchievementsManager
    ): MainScreenView {
        return TabsPresenter(
            coroutineScope,
            state,
            missionsManager,
            achievementsManager,
            goalsFromLocation
        )
    }
}
