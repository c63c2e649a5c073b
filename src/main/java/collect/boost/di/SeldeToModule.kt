/*
 * Builds the SeldeTo presenter and its CollectPrizesRouter from a scope, a listener and a fragment
 * manager that are fixed at construction. The router returned by provideSeldeToRouter is the
 * router argument of provideBoostPresenter, so it has to exist before the presenter is built. The
 * presenter also takes the collect event manager and the music manager. The router pairs the app
 * navigator with this module's fragment manager.
 */
package collect.boost.di

import androidx.fragment.app.FragmentManager
import audio.MusicManager2
import seldeto.CollectPrizesRouter
import seldeto.CollectPrizesRouterImpl
import seldeto.SeldeToListener
import seldeto.SeldeToPresenter
import seldeto.SeldeToPresenterImpl
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import kotlinx.coroutines.CoroutineScope

class SeldeToModule(
    private val coroutineScope: CoroutineScope,
    private val seldeToListener: SeldeToListener,
    private val fragmentManager: FragmentManager
) {

    fun provideBoostPresenter(collectEventManager: CollectEventManager, musicManager: MusicManager2,router: CollectPrizesRouter ): SeldeToPresenter{
        // The presenter reuses this module's scope and listener. Arguments are positional, so
        // their order must match the SeldeToPresenterImpl constructor.
        return SeldeToPresenterImpl(coroutineScope,seldeToListener,collectEventManager,musicManager,router)
    }

    fun provideSeldeToRouter(navigation: AppNavigator): CollectPrizesRouter{
        return CollectPrizesRouterImpl(navigation,fragmentManager)
    }

}
