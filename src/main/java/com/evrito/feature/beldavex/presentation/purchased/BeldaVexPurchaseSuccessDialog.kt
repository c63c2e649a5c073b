/*
 * Shows a full-screen dialog after a purchase, built with Compose. In onCreate the application's
 * component injects a view-model factory, and the view model is created from that factory. The
 * screen draws the view model's state and sends UI events back to it. When the view model emits a
 * Close action, the dialog records whether the action was accepted and closes.
 */
package com.evrito.feature.beldavex.presentation.purchased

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
import app.device.ScreenUtils
import app.beldavex.di.BeldaVexComponent
import beldavex.di.BeldaVexPurchaseSuccessModule
import audio.MusicManager
import com.rentania.mpuzzle.android.RawResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import javax.inject.Inject
import purchasesuccess.PurchaseSuccessScreen
import app.res.ids.MagicPuzzleTheme

class BeldaVexPurchaseSuccessDialog : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is read only when viewModel is first used, so injection in onCreate must happen
     * before that.
     */
    private val viewModel by viewModels<PurchaseSuccessViewModel> { viewModelFactory }

    override fun getDialogName(): String = "BeldaVexTicketReceived"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as BeldaVexComponent)
            .createBeldaVexPurchaseSuccessComponent(BeldaVexPurchaseSuccessModule())
            .inject(this)
    }

    override fun isFullScreen(): Boolean = true

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View = ComposeView(requireContext()).apply {
        // Keeps the composition alive until the fragment's view lifecycle is destroyed, not just
        // until the window detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Closes the dialog when the view model emits a close action
            LaunchedEffect(Unit) {
                // Runs once per composition and is cancelled when the composition is disposed.
                viewModel.action.collect { action ->
                    when (action) {
                        is PurchasedAction.Close -> {
                            // Set before close() so the flag is already in place while closing.
                            setActionAccepted(action.isActionAccepted)
                            close()
                        }
                    }
                }
            }
            // Collection pauses while the lifecycle is below STARTED.
            val state by viewModel.state.collectAsStateWithLifecycle()
            MagicPuzzleTheme {
                PurchaseSuccessScreen(
                    state = state,
                    isTablet = ScreenUtils.isTablet720(),
                    onEvent = viewModel::onEvent
                )
            }
        }
    }

    override fun playCloseSound() {
        MusicManager.playSound(RawResources.popup_game_mode_selector_close)
    }

    override fun playOpenSound() {
        MusicManager.playSound(RawResources.popup_game_mode_selector_open)
    }

    override fun sendDialogClosedAnalytics(isContinued: Boolean) {
        // Sends the close result to the view model as an event.
        viewModel.onEvent(SendDialogAction.OnSendDialogClosed(isContinued))
    }
}
