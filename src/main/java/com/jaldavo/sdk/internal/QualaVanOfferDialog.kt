/*
 * A full-screen dialog that renders a Compose offer screen driven by QualaVanOfferViewModel.
 * createArguments stores the offer under "offer", and getScreenName reads it back for the
 * analytics name. onCreate injects viewModelFactory, which the lazy viewModel needs before its
 * first access. The content renders uiState and closes the dialog when a Close action arrives.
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
import qualavan.di.QualaVanModule

internal class QualaVanOfferDialog : BaseDialogFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lazy delegate resolves only on first access, so viewModelFactory must already be
     * injected by then.
     */
    private val viewModel: QualaVanOfferViewModel by viewModels { viewModelFactory }

    override fun isFullScreen(): Boolean = true

    override fun getScreenName(): String {
        // This only works when the arguments came from createArguments; if the "offer" key is
        // missing, the cast to a non-null type throws.
        val offer = requireArguments().getSerializable("offer") as QualaVanOffer
        return offer.popupAnalyticsName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application provides the component that injects viewModelFactory
        (requireContext().applicationContext as QualaVanComponentProvider).createQualaVanComponent(QualaVanModule()).inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, which also cancels the
            // action collector below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The Unit key starts this collector once and does not restart it on
                // recomposition.
                LaunchedEffect(Unit) {
                    viewModel.actions().collect { action ->
                        when (action) {
                            is SheetAction.Close -> {
                                // The accepted flag is recorded before close() runs.
                                setAccepted(action.isActionAccepted)
                                close()
                            }
                        }
                    }
                }
                val state by viewModel.uiState().collectAsStateWithLifecycle()
                MagicPuzzleTheme {
                    Offer(
                        state = state,
                        deviceType = DeviceUtils.getType(),
                        onAction = { viewModel.onAction(it) },
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The key must match the one getScreenName reads.
         */
        fun createArguments(offer: QualaVanOffer) : Bundle {
            return Bundle().apply {
                putSerializable("offer", offer)
            }
        }
    }
}
