/*
 * Shows a full-screen, unblurred dialog whose Compose content renders the how-to screen from view
 * model state. In onCreate, the fragment injects its factory through the application's component
 * and builds the view model, which the content later reads. The content renders from collected
 * state and collects actions in a separate effect, where a Close action dismisses the dialog.
 */
package com.evrito.feature.sollavex.presentation.howto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.evrito.feature.sollavex.di.SollaVexComponentProvider
import howto.SollaVexHowToComponentBuilder
import javax.inject.Inject

class SollaVexHowToDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: SollaVexHowToViewModel

    override fun getContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): View = ComposeView(requireContext()).apply {
        // Keeps the composition alive until the view tree's lifecycle owner is destroyed, rather
        // than only until the view detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Keyed on Unit, so collection starts once when the content enters composition and is
            // cancelled when it leaves.
            LaunchedEffect(Unit) {
                viewModel.uiAction.collect { action ->
                    when (action) {
                        is SollaVexHowToAction.Close -> closeOnAction()
                    }
                }
            }
            val state by viewModel.uiState().collectAsStateWithLifecycle()
            SollaVexHowToComposable(
                title = state.title,
                description = state.description,
                isTablet = state.isTablet,
                file = state.image,
                onClose = viewModel::onCloseClick,
                onAnyTouched = viewModel::onAnyTouched,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as SollaVexComponentProvider)
            .createSollaVexHowToDialogComponent(SollaVexHowToComponentBuilder())
            .inject(this)
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this, factory)[SollaVexHowToViewModel::class]
    }

    override fun isFullScreen() = true

    override fun isBlurEnabled() = false

    private fun closeOnAction() {
        dismiss()
    }

    override fun getDialogName() = "SollaVexHowTo"
}
