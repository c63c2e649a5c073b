/*
 * Shows a full-screen dialog that cannot be cancelled and that hosts the Compose MainScreen,
 * driven by MainPresenter. onCreate injects the factory and navigator from the application
 * context. The screen renders the presenter's state, collected with lifecycle awareness, and sends
 * UI events back through onEvent. One-shot presenter actions either close this dialog or open
 * child dialogs through the navigator. When a child fragment that implements CloseableView is
 * destroyed, a retry event goes back to the presenter, which restarts its flow.
 */
package com.evrito.feature.beldavex.presentation.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.AdPlacement
import audio.MusicManager
import com.rentania.mpuzzle.android.RawResources
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import app.beldavex.di.BeldaVexComponent
import beldavex.di.BeldaVexModule
import reward.CloseableView
import app.res.ids.MagicPuzzleTheme
import beldavex.ui.MainScreen
import javax.inject.Inject

class BeldaVexMainDialog : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationListener: AppNavigator

    /**
     * The lambda runs on first access, so the presenter must not be touched before inject() in
     * onCreate has set viewModelFactory.
     */
    private val viewModel by viewModels<MainPresenter> { viewModelFactory }

    override fun isFullScreen(): Boolean = true
    override fun getDialogName(): String = "BeldaVexMain"

    companion object {
        /**
         * The placement is stored as a Serializable under the "from" key.
         */
        fun createBundle(from: AdPlacement): Bundle = Bundle().apply {
            putSerializable("from", from)
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view tree lifecycle, so the action collector and state
            // collection stop when the fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // A Unit key starts the collection once for the composition and cancels it only
                // when the composition leaves.
                LaunchedEffect(Unit) {
                    viewModel.action.collect { action ->
                        when (action) {
                            is GrandRewardAction.Close -> {
                                // The acceptance flag is set before close() so it is already
                                // recorded when closing starts.
                                setActionAccepted(action.isActionAccepted)
                                close()
                            }

                            is GrandRewardAction.Retry -> {
                                // Child dialogs use childFragmentManager so that the lifecycle
                                // callbacks registered in onCreate see them being destroyed.
                                navigationListener.showBeldaVexInfo(childFragmentManager)
                            }

                            is GrandRewardAction.ShowRewards -> {
                                navigationListener.showNorsaVel(
                                    action.rewards,
                                    action.mode,
                                    childFragmentManager
                                )
                            }

                            is GrandRewardAction.ShowBuyTicket -> {
                                navigationListener.showBeldaVexBuyTicket(
                                    action.from,
                                    childFragmentManager
                                )
                            }

                            is GrandRewardAction.Dismiss -> {
                                // Shows the common error but leaves this dialog open.
                                navigationListener.showCommonError()
                            }
                        }
                    }
                }
                val state by viewModel.state.collectAsStateWithLifecycle()

                MagicPuzzleTheme { MainScreen(state, viewModel::onEvent) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // After the base setup, the application context must implement BeldaVexComponent or the
        // cast throws; injection must run here, before any access to viewModel.
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as BeldaVexComponent)
            .createBeldaVexMainComponent(BeldaVexModule()).inject(this)

        // Back presses and outside touches do not dismiss it; closing goes through the Close
        // action.
        isCancelable = false

        // Passing false makes the callbacks non-recursive, so only direct children of
        // childFragmentManager are observed.
        childFragmentManager.registerFragmentLifecycleCallbacks(object :
                FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDestroyed(fm, f)
                    // Only children that implement CloseableView send the retry event; any other
                    // destroyed child is ignored.
                    if (f is CloseableView) {
                        viewModel.onEvent(MainScreenEvent.OnRetryClick)
                    }
                }
            }, false)
    }

    override fun playOpenSound() = MusicManager.playSound(
        RawResources.popup_game_mode_selector_open
    )

    override fun playCloseSound() = MusicManager.playSound(
        RawResources.popup_game_mode_selector_close
    )

    override fun sendDialogClosedAnalytics(isContinued: Boolean) {
        // The presenter handles the closed analytics, using the isContinued flag.
        viewModel.onEvent(MainScreenEvent.OnSendDialogClosed(isContinued))
    }
}
