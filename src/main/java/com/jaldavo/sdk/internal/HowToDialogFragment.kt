/*
 * Shows a full-screen, undimmed dialog whose Compose content renders a how-to screen backed by
 * HowToViewModel2. onCreate builds a how-to component from the application's component provider,
 * injects the factory and obtains the view model, so it has to run before getContentView composes
 * anything. The content reads the view model's state into SollaVexHowTo and listens to its events,
 * dismissing the dialog on a close action. Close clicks and background touches are passed back to
 * the view model.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import javax.inject.Inject
import com.evrito.feature.sollavex.di.SollaVexComponentProvider

internal class HowToDialogFragment() : BaseDialogFragment() {

    override val isFullScreen: Boolean
        get() = true

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: HowToViewModel2

    override val shouldDimBackground: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context must implement SollaVexComponentProvider, otherwise this cast
        // throws ClassCastException.
        val componentHolder = requireContext().applicationContext as SollaVexComponentProvider
        val component = componentHolder.createHowToComponent(HowToModule())
        component.inject(this)
        // Scoped to this fragment as the ViewModelStoreOwner, so the same instance is returned
        // after recreation on a configuration change.
        viewModel = ViewModelProvider(this, factory)[HowToViewModel2::class]
    }

    override fun getContentView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                HowToContent()
            }
        }
    }

    override fun getScreenName(): String = "SollaVexHowTo"

    @Composable
    private fun HowToContent() {
        // Keyed on Unit, collection starts once when HowToContent enters composition and is
        // cancelled when it leaves; events other than Close are ignored.
        LaunchedEffect(Unit) {
            viewModel.eventFlow.collect { action ->
                if (action is EmailDialogAction.Close) {
                    onDismissRequested()
                }
            }
        }

        // Collects only while the lifecycle is at least STARTED and recomposes on each new state.
        val state by viewModel.stateFlow.collectAsStateWithLifecycle()

        SollaVexHowTo(
            title = state.title,
            text = state.description,
            isBottomBtnVisible = state.isBottomTextVisible,
            backgroundImageUrl = state.image,
            onCloseClick = viewModel::onCloseClick,
            onBackgroundClick = viewModel::onAnyTouched
        )
    }

    private fun onDismissRequested() {
        dismiss()
    }
}
