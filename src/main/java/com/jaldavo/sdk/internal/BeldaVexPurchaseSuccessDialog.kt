/*
 * Shows a full-screen purchase-success dialog whose Compose content draws PurchaseSuccessScreen
 * from a ViewModel's UI state and sends user events back to that ViewModel. The ViewModel is built
 * lazily from an injected factory, so injection in onCreate must finish before the ViewModel is
 * first read. Close actions that the ViewModel emits set the accepted flag and then close the
 * dialog. The popup open and close hooks each record an Analytics event.
 */
package com.jaldavo.sdk.internal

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
import javax.inject.Inject

/**
 * Dialog shown after a successful season-pass purchase.
 */
internal class BeldaVexPurchaseSuccessDialog : BaseDialogFragment() {

    /**
     * Lazy delegate: reading it before inject() in onCreate throws, because viewModelFactory is
     * still an unset lateinit.
     */
    private val viewModel by viewModels<BeldaVexPurchaseSuccessViewModel> { viewModelFactory }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override val screenName: String get() = "BeldaVexTicketReceived"

    override val isFullScreen: Boolean get() = true

    override fun resetPopups() = Analytics.track(Metro.popup_game_mode_selector_close)

    override fun showDefaultPopup() = Analytics.track(Metro.popup_game_mode_selector_open)

    /**
     * The continue choice goes to the ViewModel as an event, not straight to the dialog.
     */
    override fun sendContinueEvent(isContinued: Boolean) = viewModel.onEvent(PurchaseSuccessEvent.Continue(isContinued))

    /**
     * The application context must implement BeldaVexComponentProvider, or the cast throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as BeldaVexComponentProvider)
            .withModule(BeldaVexModule())
            .inject(this)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // does not outlive the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Forward one-shot dialog actions from the ViewModel to the dialog.
                LaunchedEffect(Unit) {
                    viewModel.events.collect { action ->
                        when (action) {
                            is DialogAction.Close -> {
                                // The accepted flag is set before close(), so it is already in
                                // place when the dialog closes.
                                setAccepted(action.actionAccepted)
                                close()
                            }
                        }
                    }
                }

                // Collection stops while the lifecycle is below STARTED and resumes after, using
                // the latest state.
                val content by viewModel.uiState.collectAsStateWithLifecycle()

                MagicPuzzleTheme {
                    PurchaseSuccessScreen(
                        content = content,
                        isTablet = DeviceUtils.isTablet(),
                        onEvent = viewModel::onEvent,
                    )
                }
            }
        }
    }
}
