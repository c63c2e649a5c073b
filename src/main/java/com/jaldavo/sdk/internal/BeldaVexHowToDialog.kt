/*
 * Shows the how-to content as a full-screen dialog with a Compose UI. onCreate injects the
 * view-model factory through the application's component, and the lazily created view model
 * depends on it. User actions from the screen go to viewModel.onEvent. The view model's event flow
 * returns Close effects, which record isAccepted and dismiss the dialog. Opening and closing the
 * popup each log an analytics event.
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
import com.evrito.feature.beldavex.presentation.howto.HowToEvent

class BeldaVexHowToDialog : BaseDialogFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is created lazily on first access, which reads viewModelFactory, so it must
     * not be touched before inject(this) has run in onCreate.
     */
    private val viewModel: HowToViewModel by viewModels { viewModelFactory }

    override val isFullScreen: Boolean
        get() = true

    override fun resetPopups() {
        Analytics.logEvent(MusicTrackRes.popup_game_mode_selector_close)
    }

    override fun showDefaultPopup() {
        Analytics.logEvent(MusicTrackRes.popup_game_mode_selector_open)
    }

    /**
     * Passes whether the user continued on to the view model as an OnSendDialogClosed event.
     */
    override fun sendContinueEvent(isContinued: Boolean) {
        viewModel.onEvent(HowToEvent.OnSendDialogClosed(isContinued))
    }

    /**
     * The applicationContext cast throws if the application does not implement
     * BeldaVexComponentProvider.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireContext().applicationContext as BeldaVexComponentProvider)
            .provideBeldaVexComponent(BeldaVexModule())
            .inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ComposeView(requireContext())
            .apply {
                // This strategy disposes the composition when the view tree's lifecycle is
                // destroyed, so the Compose content is released along with the fragment's view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // Keyed on Unit, this effect starts collecting once when the content enters
                    // composition and is cancelled when the content leaves it.
                    LaunchedEffect(Unit) {
                        viewModel.events.collect { effect ->
                            when (effect) {
                                is HowToEffect.Close -> {
                                    // isAccepted is set before close() so that closing already
                                    // sees the accepted value carried by the effect.
                                    isAccepted = effect.accepted

                                    close()
                                }
                            }
                        }
                    }

                    // Collection pauses while the lifecycle is below STARTED, and each new state
                    // emitted recomposes the screen.
                    val state by viewModel.state.collectAsStateWithLifecycle()

                    MagicPuzzleTheme {
                        howToScreen(
                            state = state,
                            handleAction = viewModel::onEvent
                        )
                    }
                }
            }
    }

    /**
     * Returns a constant screen name.
     */
    override fun getScreenName(): String {
        return "BeldaVexInfo"
    }
}
