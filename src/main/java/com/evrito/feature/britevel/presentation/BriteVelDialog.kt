/*
 * Shows a full-screen, non-cancelable dialog whose Compose screen displays a list of BriteVel
 * rewards passed in through fragment arguments. In onCreate the fragment injects its factory,
 * reads the rewards and hands them to RewardViewModel; the ComposeView then renders the view
 * model's state. UI events go back through onEvent. A Close action records whether the action was
 * accepted and then closes the dialog.
 */
package com.evrito.feature.britevel.presentation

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
import app.device.ScreenUtils
import app.res.ids.MagicPuzzleTheme
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.evrito.feature.dailybonus.data.BriteVel
import dailybonus.di.DailyBonusComponentFactory
import britevel.DailyBonusComponentBuilder
import javax.inject.Inject

class BriteVelDialog : BaseDialogFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The lazy delegate creates the view model on first access, which is why injection must come
     * first.
     */
    private val viewModel by viewModels<RewardViewModel> { viewModelFactory }

    override fun getDialogName(): String = "BriteVelDialog"

    override fun isFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before line 40, because the viewModels factory lambda reads
        // viewModelFactory on first access. The cast throws if the application does not implement
        // DailyBonusComponentFactory.
        requireContext().applicationContext.let {
            (it as DailyBonusComponentFactory).createBriteVelComponent(DailyBonusComponentBuilder()).inject(this)
        }
        // Back presses and outside taps cannot dismiss the dialog, so a Close action is the way
        // out.
        isCancelable = false
        // A missing argument gives an empty list instead of failing. setRewards runs on every
        // onCreate, including after recreation.
        val rewards = requireArguments().getSerializable(REWARDS_KEY) as ArrayList<BriteVel>? ?: emptyList()
        viewModel.setRewards(rewards)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the fragment's view
            // lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ComposeContent() }
        }
    }

    @Composable
    private fun ComposeContent() {
        // The Unit key starts one collector per composition; it is cancelled when the composition
        // leaves.
        LaunchedEffect(Unit) {
            viewModel.action.collect { action ->
                when (action) {
                    is BriteVelAction.Close -> {
                        // The accepted flag is set before close() so it is already stored when the
                        // dialog closes.
                        setActionAccepted(action.isActionAccepted)
                        close()
                    }
                }
            }
        }

        // State is collected only while the lifecycle is at least STARTED.
        val viewState = viewModel.state.collectAsStateWithLifecycle()
        MagicPuzzleTheme {
            ComposeScreen(viewState)
        }
    }

    @Composable
    private fun ComposeScreen(uiState: State<RewardState>) {
        val state = uiState.value
        val isTablet = ScreenUtils.isTablet()
        BriteVelScreen(state, isTablet, viewModel::onEvent)
    }

    companion object {
        private const val REWARDS_KEY = "rewards_key"

        /**
         * Stores the list under the same key that onCreate reads. ArrayList matches the cast made
         * there.
         */
        fun createBundle(rewards: ArrayList<BriteVel>): Bundle {
            return Bundle().apply {
                putSerializable(REWARDS_KEY, rewards)
            }
        }
    }
}
