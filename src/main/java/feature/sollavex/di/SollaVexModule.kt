/*
 * Builds the action dialog's presenter and router from a coroutine scope, a fragment manager and a
 * SollaVexPhase that are fixed at construction. Build the router first with
 * provideSollaVexActionRouter, because the presenter provider needs that router along with a
 * SollaVexController.
 */
package feature.sollavex.di

import androidx.fragment.app.FragmentManager

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.evrito.feature.sollavex.data.SollaVexPhase
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.sollavex.presentation.action.SollaVexActionPresenter
import com.evrito.feature.sollavex.presentation.action.SollaVexActionPresenterImpl
import com.evrito.feature.sollavex.presentation.action.SollaVexActionRouter
import com.evrito.feature.sollavex.presentation.action.SollaVexActionRouterImpl

import kotlinx.coroutines.CoroutineScope

class SollaVexModule(
    private val coroutineScope: CoroutineScope,
    private val fragmentManager: FragmentManager,
    private val action: SollaVexPhase
) {

    fun provideSollaVexActionPresenter(
        router: SollaVexActionRouter,
        sollaVexManager: SollaVexController
    ): SollaVexActionPresenter =
        SollaVexActionPresenterImpl(coroutineScope, action, router, sollaVexManager)

    /**
     * The router gets the app navigator together with this module's fragment manager, and each
     * call creates a new router.
     */
    fun provideSollaVexActionRouter(navigationListener: AppNavigator): SollaVexActionRouter =
        SollaVexActionRouterImpl(navigationListener, fragmentManager)
}
