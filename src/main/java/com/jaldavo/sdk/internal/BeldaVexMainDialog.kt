/*
 * Shows a full-screen dialog that cannot be cancelled, whose content is a Compose screen driven by
 * BeldaVexViewModel. onCreate must inject dependencies before the view model is first read. It
 * then watches the dialog's child fragments. BuildContent collects one-shot effects from the view
 * model and turns them into closing or navigation through navigationListener. At the same time it
 * renders uiState through MainScreen, which sends user events back to viewModel.onEvent.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import javax.inject.Inject

public class BeldaVexMainDialog : BaseDialogFragment() {

    @Inject
    public lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    public lateinit var navigationListener: NavigationListener

    private val viewModel: BeldaVexViewModel by viewModels { viewModelFactory }

    override val isFullScreen: Boolean get() = true
    override val screenName: String get() = "BeldaVexMain"

    // region override

    override fun sendContinueEvent(isContinued: Boolean) {
        // Passes the continue result from the base class hook on to the view model.
        viewModel.onEvent(MainEvent.OnSendDialogClosed(isContinued))
    }

    /**
     * The popup show and reset hooks only record analytics events and change no UI.
     */
    override fun showDefaultPopup() {
        Analytics.track(MusicTrackRes.popup_game_mode_selector_open)
    }

    override fun resetPopups() {
        Analytics.track(MusicTrackRes.popup_game_mode_selector_close)
    }

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before anything reads viewModel, because its lazy factory is the
        // injected viewModelFactory. The cast throws if the application does not implement
        // BeldaVexComponentProvider.
        requireContext()
            .applicationContext
            .let { it as BeldaVexComponentProvider }
            .component(ContextBoundFactory())
            .inject(this)

        // Back presses and outside touches do not dismiss the dialog, so it only closes through a
        // Close command.
        isCancelable = false

        // Passing false limits the callback to direct children of childFragmentManager, which is
        // where navigationListener places the screens it opens.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDestroyed(fm, f)

                    if (f is Marker5) viewModel.onEvent(MainEvent.OnSendDialogOpened)
                }
            },
            false
        )
    }

    // endregion

    // region UI

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): View {
        val dialogView = ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent { BuildContent() }
        }

        return dialogView
    }

    // endregion

    // region Compose

    @Composable
    private fun BuildContent() {
        // Because the effect is keyed on Unit, it starts collecting once when the composition
        // starts and is cancelled when BuildContent leaves composition.
        LaunchedEffect(Unit) {
            viewModel.effectsFlow.collect {
                when (it) {
                    is ScreenCommand.Close -> {
                        // isAccepted is set before close() so that the result is already in place
                        // while closing runs.
                        isAccepted = it.isActionAccepted
                        close()
                    }

                    // Each navigation target is shown in childFragmentManager, so it lives inside
                    // this dialog.
                    ScreenCommand.Done -> navigationListener.showDone(childFragmentManager)
                    is ScreenCommand.ShowRewards -> navigationListener.showRewards(it.rewards, it.mode, childFragmentManager)
                    is ScreenCommand.ShowBuyTicket -> navigationListener.showBuyTicket(it.from, childFragmentManager)
                    ScreenCommand.Idle -> navigationListener.onIdle()
                }
            }
        }

        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, which
        // is its default.
        val state = viewModel.uiState.collectAsStateWithLifecycle()

        MagicPuzzleTheme {
            BuildDialogContent(state)
        }
    }

    @Composable
    private fun BuildDialogContent(
        state: State<MainScreenState>,
    ) {
        // Reading state.value here subscribes this composable, so it recomposes whenever uiState
        // emits.
        MainScreen(state.currentState(), viewModel::onEvent)
    }

    private fun State<MainScreenState>.currentState(): MainScreenState = value

    // endregion

    public companion object {

        /**
         * Puts the entry point under the "from" key. putSerializable requires EntryPoint to be
         * Serializable.
         */
        public fun createArguments(from: EntryPoint): Bundle = Bundle().apply {
            putSerializable("from", from)
        }
    }
}
