/*
 * Builds the tournament profile editor's presenter and navigator from a coroutine scope, a profile
 * type and the editor dialog, plus collaborators passed in by the caller. The presenter needs a
 * ProfileEditorNavigator, which provideTournamentProfileEditorRouter returns, so the router has to
 * be built before the presenter.
 */
package app.di.tournamentprofile

import app.leaderboard.TournamentProfileType
import com.rentania.domain.StartupManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.DefaultProfileEditorNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.DefaultTournamentProfileEditorPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.ProfileEditorDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.ProfileEditorNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.ProfileEditorPresenter
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope

/**
 * The fragment is typed as ProfileEditorDialog itself rather than a generic Fragment. It reaches
 * only the navigator, never the presenter.
 */
class TournamentProfileEditorModule(
    private val coroutineScope: CoroutineScope,
    private val type: TournamentProfileType,
    private val fragment: ProfileEditorDialog
) {

    /**
     * Each call builds a new presenter with the module's scope and type first.
     */
    fun provideTournamentProfileEditorPresenter(
        tournamentManager: TournamentManager,
        router: ProfileEditorNavigator,
        vipAccountStorage: VipAccountChecker,
        socialHelper: SocialNetwork,
        analyticsManager: EvritoAnalyticsManager,
        subscribeManager: SubscribeManager,
        charitySubscriptionManager: StartupManager
    ): ProfileEditorPresenter {
        // Arguments are positional, so the call must follow
        // DefaultTournamentProfileEditorPresenter's constructor parameter by parameter. Swapping
        // two arguments of the same type would compile silently.
        return DefaultTournamentProfileEditorPresenter(
            coroutineScope,
            type,
            tournamentManager,
            router,
            vipAccountStorage,
            socialHelper,
            analyticsManager,
            subscribeManager,
            charitySubscriptionManager
        )
    }

    /**
     * Each call builds a new navigator bound to the module's dialog and the caller's AppNavigator.
     */
    fun provideTournamentProfileEditorRouter(navigationListener: AppNavigator): ProfileEditorNavigator {
        return DefaultProfileEditorNavigator(fragment, navigationListener)
    }

}
