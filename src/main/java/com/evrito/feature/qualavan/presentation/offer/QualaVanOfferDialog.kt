/*
 * Shows a full-screen subscription offer dialog whose content is drawn with Compose. onCreate
 * injects the view model factory through a component obtained from the application, which must
 * happen before the view model is first read. The hosted ComposeView renders the view model's
 * state through the Offer composable and sends its UI events back to the view model. A separate
 * action stream closes the dialog, and the offer stored in the arguments by createBundle supplies
 * the analytics name.
 */
package com.evrito.feature.qualavan.presentation.offer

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
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.evrito.feature.qualavan.data.QualaVanOffer
import component.SubscriptionSaleComponentProvider
import app.device.ScreenUtils
import javax.inject.Inject
import qualavan.QualaVanOfferModule
import app.res.ids.MagicPuzzleTheme
import unnamed.Offer

class QualaVanOfferDialog : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is only read on first access to viewModel, so injection in onCreate must come
     * before any composition uses it.
     */
    private val viewModel: OfferViewModel by viewModels(factoryProducer = ::provideViewModelFactory)

    private fun provideViewModelFactory() = viewModelFactory

    @Composable
    private fun renderDialogContent() {
        // Close the dialog once the view model reports the user's decision
        LaunchedEffect(key1 = Unit, block = {
            viewModel.action.collect {
                when (it) {
                    is OfferAction.Close -> {
                        // The acceptance result is handed to the base class before close() is
                        // called.
                        setActionAccepted(it.isActionAccepted)
                        close()
                    }
                }
            }
        })

        // Collection pauses while the lifecycle is below STARTED; the State object is passed down
        // so the value is read inside renderOffer.
        val state = viewModel.state.collectAsStateWithLifecycle()
        MagicPuzzleTheme {
            renderOffer(state)
        }
    }

    @Composable
    private fun renderOffer(stateState: State<OfferState>) {
        val state = stateState.value
        val isTablet = ScreenUtils.isTablet()
        Offer(
            isTablet = isTablet,
            state = state,
            onEvent = {
                handleOfferEvent(it)
            },
        )
    }

    private fun handleOfferEvent(event: OfferEvent) {
        viewModel.onEvent(event)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ComposeView(requireContext()).apply {
            // The composition, and the action collector with it, is disposed when the fragment's
            // view lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderDialogContent()
            }
        }
    }

    override fun getDialogName(): String {
        // Throws if the arguments lack an offer under this key, so the dialog must be built with
        // createBundle.
        val offer = requireArguments().getSerializable(OFFER) as QualaVanOffer
        return offer.popupAnalyticsName
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the application does not implement SubscriptionSaleComponentProvider.
        val provider = requireContext().applicationContext as SubscriptionSaleComponentProvider
        val appComponent = provider.createQualaVanOfferComponent(QualaVanOfferModule())
        appComponent.inject(this@QualaVanOfferDialog)
    }

    companion object {
        /**
         * The same key is used for writing in createBundle and for reading in getDialogName.
         */
        private const val OFFER = "offer"
        fun createBundle(offer: QualaVanOffer): Bundle {
            return Bundle().apply {
                putSerializable(OFFER, offer)
            }
        }
    }

}
