/*
 * A full-screen dialog that hosts the gold ticket purchase screen in Compose. onCreate injects the
 * view model factory and the navigation listener from the application's component, and the lazily
 * created view model depends on that factory. The composed content renders the view model's state
 * and collects its one-shot effects, which close the dialog or navigate. The base dialog's hooks
 * play open and close sounds and pass the continue choice back to the view model as an event.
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

class BeldaVexBuyGoldTicketDialog : BaseDialogFragment() {
    override val isFullScreen: Boolean
        get() = true
    override val screenName: String
        get() = "BeldaVexTicketPurchase"

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationListener: NavigationListener

    /**
     * The viewModels delegate is lazy, so the factory lambda runs on first access, and
     * viewModelFactory must already be injected by then or the lateinit read throws.
     */
    private val viewModel: BuyGoldTicketViewModel by viewModels { viewModelFactory }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // ends with the fragment's view and not merely on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Keyed on Unit, so collection starts once when the content enters composition and
                // is cancelled when it leaves; effects sent while the content is not composed are
                // not handled here.
                LaunchedEffect(Unit) {
                    viewModel.effects.collect { effect ->
                        when (effect) {
                            is BuyGoldTicketViewModel.ViewEffect.Close -> {
                                // The accept flag is stored before close() runs, so it is already
                                // set while the dialog closes.
                                accepted = effect.isActionAccepted
                                close()
                            }
                            is BuyGoldTicketViewModel.ViewEffect.PurchaseSucceeded -> {
                                navigationListener.showPurchaseSucceeded(parentFragmentManager)
                            }
                            is BuyGoldTicketViewModel.ViewEffect.NoConnection -> {
                                // A missing connection closes through the navigation listener
                                // instead of this dialog's close(), and accepted is left
                                // unchanged.
                                navigationListener.close()
                            }
                        }
                    }
                }

                // Collection pauses while the lifecycle is below STARTED, and each new state
                // recomposes the screen.
                val state by viewModel.state.collectAsStateWithLifecycle()
                MagicPuzzleTheme {
                    BuyGoldTicketScreen(
                        state = state,
                        isTablet = DeviceUtils.isTablet(),
                        onEvent = viewModel::onEvent
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the application does not implement
        // BeldaVexComponentProvider.
        val component = (requireContext().applicationContext as BeldaVexComponentProvider)
            .component(BeldaVexModule())
        component.inject(this)
    }

    override fun resetPopups() {
        Analytics.playResource(MusicTrackRes.popup_game_mode_selector_close)
    }

    override fun showDefaultPopup() {
        Analytics.playResource(MusicTrackRes.popup_game_mode_selector_open)
    }

    override fun sendContinueEvent(
        isContinued: Boolean
    ) {
        // The base class's continue callback reaches the view model only as a SendDialogClosed
        // event.
        viewModel.onEvent(BuyGoldTicketViewModel.BuyGoldTicketEvent.SendDialogClosed(isContinued))
    }

    companion object {
        /**
         * Stores the entry point as a Serializable under the key "from", which any reader of these
         * arguments must use.
         */
        fun createArgs(from: EntryPoint) = Bundle().apply {
            putSerializable("from", from)
        }
    }
}
