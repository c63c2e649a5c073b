/*
 * Shows a full-screen finish dialog whose content is a Compose screen driven by the view model's
 * state. The screen forwards user events to the view model, and the view model's Close action
 * comes back to record whether the action was accepted and to cancel the dialog. Cancelling the
 * dialog sends a close event back to the view model, and dialog-closed analytics also go through
 * it. Injection in onCreate has to happen before the view model is first read.
 */
package com.evrito.feature.beldavex.presentation.finish

import android.content.DialogInterface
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
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import app.device.ScreenUtils
import app.beldavex.di.BeldaVexComponent
import app.beldavex.inject.BeldaVexFinishModule
import javax.inject.Inject
import app.res.ids.MagicPuzzleTheme
import app.beldavex.finish.FinishScreen

class BeldaVexFinishDialog : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory lambda runs on first access, so reading viewModel before injection in onCreate
     * throws for the uninitialized lateinit factory.
     */
    private val viewModel: FinishViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireContext().applicationContext as BeldaVexComponent).apply {
            createBeldaVexFinishComponent(BeldaVexFinishModule()).inject(this@BeldaVexFinishDialog)
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view tree lifecycle, which also cancels the action
            // collection below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The Unit key starts collection once per composition, so recomposition does not
                // restart or duplicate it.
                LaunchedEffect(Unit) {
                    viewModel.action.collect { action ->
                        when (action) {
                            is FinishAction.Close -> exit(action.isActionAccepted)
                        }
                    }
                }

                val state by viewModel.state.collectAsStateWithLifecycle()

                MagicPuzzleTheme {
                    FinishScreen(
                        state = state,
                        isTablet = ScreenUtils.isTablet720(),
                        onEvent = viewModel::onEvent,
                    )
                }
            }
        }
    }

    override fun getDialogName(): String = "BeldaVexFinish"

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Dialog.cancel() in exit also lands here, so the view model receives OnFinishClose after
        // its own Close action too.
        viewModel.onEvent(FinishEvent.OnFinishClose)
    }

    override fun isFullScreen(): Boolean = true

    override fun playCloseSound() {
        MusicManager.playSound(RawResources.popup_game_mode_selector_close)
    }

    override fun playOpenSound() {
        MusicManager.playSound(RawResources.popup_game_mode_selector_open)
    }

    override fun sendDialogClosedAnalytics(isContinued: Boolean) {
        viewModel.onEvent(FinishEvent.OnSendDialogClosed(isContinued))
    }

    private fun exit(isAccepted: Boolean) {
        // The accepted flag is set before cancelling, so it is already recorded while the cancel
        // callbacks run.
        setActionAccepted(isAccepted)
        dialog?.cancel()
    }
}
