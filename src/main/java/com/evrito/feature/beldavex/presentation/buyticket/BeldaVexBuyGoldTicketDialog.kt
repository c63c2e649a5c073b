/*
 * Hosts a full-screen Compose screen for buying a gold ticket inside a dialog fragment. onCreate
 * injects the view-model factory and navigator from the application's component, and that must
 * happen before the content view or the analytics callback first touches the view model. State
 * flows from the view model into BuyGoldTicketScreen, and UI events flow back through onEvent.
 * One-off actions from the view model then either close the dialog, show the purchased popup, or
 * show a no-internet popup.
 */
package com.evrito.feature.beldavex.presentation.buyticket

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
import app.analytics.AdPlacement
import app.beldavex.inject.BeldaVexBuyGoldTicketModule
import app.beldavex.di.BeldaVexComponent
import app.res.ids.MagicPuzzleTheme
import audio.MusicManager
import com.rentania.mpuzzle.android.RawResources
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import app.device.ScreenUtils
import beldavex.buyticket.ui.BuyGoldTicketScreen
import javax.inject.Inject

class BeldaVexBuyGoldTicketDialog : BaseDialogFragment() {

    companion object {
        /**
         * Stores the placement as a Serializable under the "from" key, so any code reading it back
         * must use that same key.
         */
        fun createBundle(from: AdPlacement): Bundle = Bundle().apply {
            putSerializable("from", from)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationListener: AppNavigator

    /**
     * Built lazily on first access, so viewModelFactory only needs to be injected before the
     * content or analytics code first reads viewModel.
     */
    private val viewModel: BuyGoldTicketViewModel by viewModels { viewModelFactory }

    override fun getDialogName(): String = "BeldaVexTicketPurchase"
    override fun isFullScreen(): Boolean = true
    override fun playOpenSound(): Unit =
        MusicManager.playSound(RawResources.popup_game_mode_selector_open)
    override fun playCloseSound(): Unit =
        MusicManager.playSound(RawResources.popup_game_mode_selector_close)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the application does not implement
        // BeldaVexComponent; injecting here, before any view exists, makes the lateinit fields
        // usable later.
        val appinjector =
            requireContext().applicationContext as BeldaVexComponent
        appinjector.createBeldaVexBuyGoldTicketComponent(BeldaVexBuyGoldTicketModule())
            .inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View =
        ComposeView(requireContext()).apply {
            // Ties disposal to the view tree's lifecycle, so the action collector below is
            // cancelled along with the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Keyed on Unit so the collector starts once per composition and is not restarted
                // on recomposition.
                LaunchedEffect(Unit) {
                    viewModel.action.collect { action ->
                        when (action) {
                            is BuyGoldTicketViewModel.Action.Close -> {
                                // Sets the accepted flag before close() runs, so the result is
                                // already recorded when the dialog shuts.
                                setActionAccepted(action.isActionAccepted)
                                close()
                            }
                            is BuyGoldTicketViewModel.Action.Dismiss -> navigationListener.showBeldaVexGoldenTicketPurchased(
                                parentFragmentManager,
                            )
                            is BuyGoldTicketViewModel.Action.NoInternet ->
                                navigationListener.showNoInternetPopup()
                        }
                    }
                }

                // Lifecycle-aware collection pauses state updates while the view is below STARTED.
                val state by viewModel.state.collectAsStateWithLifecycle()

                MagicPuzzleTheme {
                    BuyGoldTicketScreen(
                        state = state,
                        isTablet = ScreenUtils.isTablet720(),
                        onEvent = viewModel::onEvent,
                    )
                }
            }
        }

    /**
     * Passes the close result to the view model as an event rather than sending analytics from the
     * fragment.
     */
    override fun sendDialogClosedAnalytics(isContinued: Boolean) {
        viewModel.onEvent(BuyGoldTicketViewModel.Event.OnSendDialogClosed(isContinued))
    }
}
