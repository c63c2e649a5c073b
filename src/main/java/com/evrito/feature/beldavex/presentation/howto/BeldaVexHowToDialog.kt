/*
 * Shows a full-screen dialog whose content is a Compose how-to screen, with its behaviour driven
 * by an injected view model. State flows from the view model into HowToScreen, and clicks on the
 * screen go back as events to onEvent. A Close action from the view model records whether the
 * action was accepted, then closes the dialog. Injection in onCreate must come before anything
 * reads viewModel. Open and close sounds play through MusicManager.
 */
package com.evrito.feature.beldavex.presentation.howto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import audio.MusicManager
import com.rentania.mpuzzle.android.RawResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import app.beldavex.di.BeldaVexComponent
import howto.ui.HowToScreen
import app.beldavex.inject.InjectorModule
import javax.inject.Inject
import app.res.ids.MagicPuzzleTheme

class BeldaVexHowToDialog : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily and scoped to this fragment, so it survives configuration changes; the
     * factory is only read on first access.
     */
    private val viewModel: HowToViewModel by viewModels { viewModelFactory }

    override fun getDialogName(): String {
        return "BeldaVexInfo"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context must implement BeldaVexComponent, or this cast throws.
        // Injection runs here because the viewModel delegate needs viewModelFactory the first time
        // viewModel is read.
        val component = requireContext().applicationContext as BeldaVexComponent
        component
            .createBeldaVexHowToComponent(InjectorModule())
            .inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which also
            // cancels the LaunchedEffect collector below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ComposeContent()
            }
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun sendDialogClosedAnalytics(isContinued: Boolean) {
        // Closing analytics is routed through the view model as an event rather than sent from the
        // fragment.
        viewModel.onEvent(HowToEvent.OnSendDialogClosed(isContinued))
    }

    @Composable
    private fun ComposeContent() {
        // With the Unit key this runs once while the composition is active and is cancelled when
        // it leaves.
        LaunchedEffect(Unit) {
            viewModel.action.collect { action ->
                when (action) {
                    is HowToAction.Close -> {
                        // The accepted flag is set before close() so it is already in place when
                        // the dialog closes.
                        setActionAccepted(action.isActionAccepted)
                        close()
                    }
                }
            }
        }

        // Collection pauses while the lifecycle is below STARTED, so no state updates arrive while
        // the dialog is hidden.
        val state = viewModel.state.collectAsStateWithLifecycle()

        MagicPuzzleTheme {
            HowToScreenContent(state)
        }
    }

    @Composable
    private fun HowToScreenContent(state: State<HowToState>) {
        // Reading State.value during composition subscribes this function, so every new HowToState
        // recomposes the screen.
        HowToScreen(
            state = unwrapState(state),
            onClick = viewModel::onEvent
        )
    }

    private fun unwrapState(state: State<HowToState>): HowToState {
        return state.value
    }

    override fun playOpenSound() {
        // Reuses the game mode selector popup sounds for this dialog's open and close.
        MusicManager.playSound(
            RawResources.popup_game_mode_selector_open
        )
    }

    override fun playCloseSound() {
        MusicManager.playSound(
            RawResources.popup_game_mode_selector_close
        )
    }

}
