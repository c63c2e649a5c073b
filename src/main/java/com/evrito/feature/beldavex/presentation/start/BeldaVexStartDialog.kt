/*
 * Hosts the start screen as a full-screen Compose dialog whose dependencies come from the
 * application's component in onCreate. The view model's state is drawn by StartScreen, and UI
 * events go back through onEvent. One-off effects from the view model become navigation calls, an
 * accepted flag and a close. When the dialog closes, its analytics call is forwarded to the view
 * model as an event.
 */
package com.evrito.feature.beldavex.presentation.start

import app.analytics.AdPlacement
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import audio.MusicManager
import com.rentania.mpuzzle.android.RawResources
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import app.beldavex.di.BeldaVexComponent
import com.evrito.feature.beldavex.presentation.start.ui.StartScreen
import app.device.ScreenUtils
import beldavex.di.BeldaVexStartModule
import javax.inject.Inject
import app.res.ids.MagicPuzzleTheme

class BeldaVexStartDialog : BaseDialogFragment() {

    companion object {
        /**
         * Puts the ad placement into the arguments as a Serializable under the key "from".
         */
        fun createBundle(from: AdPlacement): Bundle {
            return Bundle().apply {
                putSerializable("from", from)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationListener: AppNavigator

    /**
     * Created lazily and scoped to this fragment, so it needs the injected factory to be set by
     * the time it is first read.
     */
    private val viewModel: StartViewModel by viewModels { viewModelFactory }

    override fun getDialogName(): String = "BeldaVexStart"

    override fun playOpenSound() {
        MusicManager.playSound(RawResources.popup_game_mode_selector_open)
    }

    override fun playCloseSound() {
        MusicManager.playSound(RawResources.popup_game_mode_selector_close)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs here so it finishes before getContentView touches viewModel. The
        // application context must implement BeldaVexComponent, otherwise the cast
        // throws.
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as BeldaVexComponent).createBeldaVexStartComponent(
            BeldaVexStartModule()
        ).inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ComposeView(requireContext())
            .also {
                // Keeps the composition alive until the view tree's lifecycle is destroyed, rather
                // than ending it when the view is detached.
                it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                it.setContent {
                    // Handles one-off effects emitted by the view model
                    LaunchedEffect(Unit) {
                        // Keyed on Unit, so collection starts once per composition and is
                        // cancelled when the composition leaves.
                        viewModel.action.collect { effect ->
                            when (effect) {
                                is StartEffect.Close -> {
                                    // The accepted flag comes from the view model and defaults to
                                    // false.
                                    setActionAccepted(effect.isActionAccepted)
                                    close()
                                }

                                is StartEffect.ShowBeldaVexMain -> {
                                    // Navigation runs before the dialog is marked accepted and
                                    // closed.
                                    navigationListener.showBeldaVexMain(AdPlacement.FIRST_LAUNCH, null)
                                    setActionAccepted(true)
                                    close()
                                }

                                is StartEffect.ShowError -> {
                                    // An error also counts as accepted, so the close is not
                                    // treated as a plain dismiss.
                                    navigationListener.showCommonError()
                                    setActionAccepted(true)
                                    close()
                                }
                            }
                        }
                    }

                    // Collection pauses while the lifecycle is below STARTED.
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    MagicPuzzleTheme {
                        // The tablet check is repeated on each recomposition.
                        StartScreen(state, ScreenUtils.isTablet720(), viewModel::onEvent)
                    }
                }
            }
    }

    override fun isFullScreen(): Boolean = true

    override fun sendDialogClosedAnalytics(isContinued: Boolean) {
        // The continued flag is sent on as the event's isContinue value.
        viewModel.onEvent(StartEvent.OnSendDialogClosed(isContinued))
    }
}
