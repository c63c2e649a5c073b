package injection.melritec

import audio.MusicManager2
import com.jaldavo.sdk.internal.CollectEventPresenterImpl
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventListener
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventRouterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the collect event dialog's scope, the popup state it shows and the listener of the hosting
 * fragment, which the graph cannot build, so the dialog constructs the module.
 */
@Module
class CollectEventModule(
    private val coroutineScope: CoroutineScope,
    private val popupState: CollectEventState,
    private val collectEventListener: CollectEventListener
) {

    @Provides
    fun provideCollectEventPresenter(
        collectEventManager: CollectEventManager,
        musicManager: MusicManager2,
        router: CollectEventRouter,
        gameInteractor: GameInteractor,
        gameModelFactory: GameModelFactory,
        dbPackagesRepository: SocialPuzzleStore,
        subscribeManager: SubscribeManager
    ): CollectEventPresenter = CollectEventPresenterImpl(
        coroutineScope,
        collectEventManager,
        musicManager,
        router,
        collectEventListener,
        gameInteractor,
        gameModelFactory,
        dbPackagesRepository,
        popupState,
        subscribeManager
    )

    @Provides
    fun provideCollectEventRouter(gameRouter: GameStarter, navigation: AppNavigator): CollectEventRouter =
        CollectEventRouterImpl(gameRouter, navigation)
}
