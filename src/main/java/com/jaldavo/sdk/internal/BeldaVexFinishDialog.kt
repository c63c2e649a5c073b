/*
 * Shows a full-screen Compose dialog whose screen follows FinishViewModel's state flow and whose
 * one-shot events close it. The factory must be injected in onCreate before the view model is
 * first read. createContentView then builds a ComposeView that renders the state and collects
 * events. A Finish event calls createAccept with the accepted flag and cancels the dialog. The
 * cancel reaches onCancel, which reports SendDialogDismissed to the view model. The open and close
 * hooks play popup sounds through Analytics.
 */
package com.jaldavo.sdk.internal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import javax.inject.Inject

class BeldaVexFinishDialog : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: FinishViewModel by viewModels { viewModelFactory }

    override fun isFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context must implement BeldaVexComponentProvider or this cast throws.
        // Injection has to finish before viewModel is first read, because the factory is lateinit.
        val component = (requireContext().applicationContext as BeldaVexComponentProvider)
            .createComponent(EmptyHolder())
        component.inject(this)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ComposeView(requireContext()).apply {
            // Disposing with the view tree lifecycle also cancels the LaunchedEffect below, so
            // event collection stops when the dialog's view is destroyed.
            setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderContent()
            }
        }
    }

    @Composable
    private fun renderContent() {
        // The effect is keyed on Unit, so recomposition does not restart it and the events flow
        // keeps a single collector for the whole composition.
        LaunchedEffect(Unit) {
            viewModel.events.collect { action ->
                when (action) {
                    is FinishAction.Finish -> dismissWithResult(action.isAccepted)
                }
            }
        }
        // Collection pauses while the lifecycle is below STARTED, so a hidden dialog does not keep
        // recomposing.
        val state by viewModel.state.collectAsStateWithLifecycle()
        PuzzleTheme.MagicPuzzleTheme {
            renderState(state)
        }
    }

    @Composable
    private fun renderState(state: FinishUiState) {
        val isTablet = DeviceUtils.isLargeScreen()
        FinishScreenUi.renderFinishScreen(state, isTablet, viewModel::onEvent)
    }

    private fun dismissWithResult(accepted: Boolean) {
        // createAccept runs before the cancel, so whatever it records is in place before onCancel
        // sends SendDialogDismissed.
        createAccept(accepted)
        dialog?.cancel()
    }

    override fun resetPopups() {
        Analytics.play(MusicTrackRes.popup_game_mode_selector_close)
    }

    override fun showDefaultPopup() {
        Analytics.play(MusicTrackRes.popup_game_mode_selector_open)
    }

    override fun sendContinueEvent(isContinued: Boolean) {
        // Forwards the base class's continue decision to the view model as SendDialogClosed.
        viewModel.onEvent(FinishEvent.SendDialogClosed(isContinued))
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onEvent(FinishEvent.SendDialogDismissed)
    }

    override fun getScreenName(): String = "BeldaVexFinish"
}
