package sollavex.di2

import androidx.fragment.app.FragmentManager
import app.device.DeviceInfo
import audio.MusicManager2
import com.evrito.feature.sollavex.data.SollaVexCompletionMode
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.sollavex.presentation.room.SollaVexRoomPresenter
import com.evrito.feature.sollavex.presentation.room.SollaVexRoomPresenterImpl
import com.evrito.feature.sollavex.presentation.room.SollaVexRoomRouter
import com.evrito.feature.sollavex.presentation.room.SollaVexRoomRouterImpl
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the room dialog's scope, how the room was opened and the dialog's child fragment manager,
 * which the graph cannot build, so the dialog constructs the module.
 */
@Module
class SollaVexRoomDialogModule(
    private val coroutineScope: CoroutineScope,
    private val openType: SollaVexCompletionMode,
    private val fragmentManager: FragmentManager
) {

    @Provides
    fun provideSollaVexRoomPresenter(
        router: SollaVexRoomRouter,
        sollaVexManager: SollaVexController,
        gameModelFactory: GameModelFactory,
        deviceHelper: DeviceInfo,
        musicManager: MusicManager2
    ): SollaVexRoomPresenter = SollaVexRoomPresenterImpl(
        coroutineScope,
        openType,
        router,
        sollaVexManager,
        gameModelFactory,
        deviceHelper,
        musicManager
    )

    @Provides
    fun provideSollaVexRoomRouter(
        navigation: AppNavigator,
        startGameRouter: GameStarter
    ): SollaVexRoomRouter = SollaVexRoomRouterImpl(fragmentManager, navigation, startGameRouter)
}
