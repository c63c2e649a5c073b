/*
 * Supplies the achievements list presenter and router by combining per-screen values held at
 * construction (coroutine scope, fragment, origin location) with shared services passed into each
 * provide method. The router is built from the held fragment and a navigator. The presenter then
 * receives a router along with the manager, sound player and analytics sender.
 */
package app.achievements.injection

import achievements.AchievementAnalyticsSender
import app.goals.GoalsFromLocation
import app.sound.SoundPlayer
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsFragment
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsListPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsListRouter
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsListRouterImpl
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsPresenter
import kotlinx.coroutines.CoroutineScope

class AchievementsModule(
    private val coroutineScope: CoroutineScope,
    private val fragment: AchievementsFragment,
    private val fromLocation: GoalsFromLocation
) {
    fun provideAchievementsListPresenter(
        achievementsManager: AchievementManager,
        achievementsListRouter: AchievementsListRouter,
        achievementsSoundManager: SoundPlayer,
        achievementsAnalyticsManager: AchievementAnalyticsSender
    ): AchievementsPresenter {
        // Scope and origin come from this module and the other four come from the caller, in the
        // constructor's positional order.
        return AchievementsListPresenterImpl(
            coroutineScope,
            fromLocation,
            achievementsManager,
            achievementsListRouter,
            achievementsSoundManager,
            achievementsAnalyticsManager
        )
    }

    /**
     * Each call builds a new router bound to the fragment held by this module.
     */
    fun provideAchievementsListRouter(navigationListener: AppNavigator): AchievementsListRouter =
        AchievementsListRouterImpl(fragment, navigationListener)
}
