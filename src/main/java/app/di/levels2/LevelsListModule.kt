/*
 * Builds the levels list presenter and router from the dialog's coroutine scope, state, opening
 * screen and fragment manager, which the module holds for its lifetime. Each provider mixes these
 * held values with services passed in as parameters: the presenter gets level, stats, analytics
 * and tournament services plus the router, and the router gets navigation and game start helpers.
 */
package app.di.levels2

import androidx.fragment.app.FragmentManager
import app.screen.ScreenType
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListRouterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListState
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListView2
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope

class LevelsListModule(
    private val coroutineScope: CoroutineScope,
    private val state: LevelsListState,
    private val openedFrom: ScreenType,
    private val levelsListFragmentManager: FragmentManager
) {
    /**
     * Declared to return LevelsListView2, so callers see the created LevelsListPresenterImpl only
     * through that type.
     */
    fun provideLevelsListPresenter(
        levelManager: LevelManager,
        statsManager: StatsRepository,
        router: LevelsListRouter,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        tournament: TournamentManager
    ): LevelsListView2 {
        return LevelsListPresenterImpl(
            coroutineScope,
            state,
            openedFrom,
            levelManager,
            statsManager,
            router,
            evritoAnalyticsManager,
            tournament
        )
    }

    fun provideLevelsListRouter(
        navigationListener: AppNavigator,
        gameRouter: GameStarter
    ): LevelsListRouter {
        // The router gets the fragment manager held by the module, not one passed in at call time.
        return LevelsListRouterImpl(levelsListFragmentManager, navigationListener, gameRouter)
    }
}
