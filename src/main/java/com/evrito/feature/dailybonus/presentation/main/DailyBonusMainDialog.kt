/*
 * Shows a full-screen, non-cancelable dialog whose Compose UI is driven by
 * DailyBonusMainViewModel. onCreate first injects the view-model factory and router through a
 * component that the application context must supply, then starts watching child fragments. The
 * composed content renders the view model's state through Main and sends UI events back to
 * onEvent. At the same time it collects one-off actions and hands them to the router or closes the
 * dialog. When a BriteVelDialog child is destroyed, a StartEvent goes back to the view model.
 */
package com.evrito.feature.dailybonus.presentation.main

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
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import dailybonus.di.DailyBonusComponentFactory
import com.evrito.feature.britevel.presentation.BriteVelDialog
import dailybonus.DailyBonusModule
import app.device.ScreenUtils
import javax.inject.Inject
import app.res.ids.MagicPuzzleTheme
import dailybonus.ui.Main

class DailyBonusMainDialog : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy: the factory is read only on first access, so viewModel must not be touched before
     * inject runs in onCreate.
     */
    private val viewModel by viewModels<DailyBonusMainViewModel> { viewModelFactory }

    @Inject
    lateinit var router: DailyBonusRouter

    @Composable
    private fun DialogContent() {
        // Keyed on Unit, so collection starts once when composed and survives recompositions.
        LaunchedEffect(Unit) {
            viewModel.action.collect {
                when(it) {
                    is MainAction.Close -> {
                        // The accepted flag is recorded before close() runs.
                        setActionAccepted(it.isActionAccepted)
                        close()
                    }
                    is MainAction.ShowReward -> router.showReward(it.rewards)
                    is MainAction.StartGame -> router.startGame(it.gameModel)
                    is MainAction.BackAction -> router.showError()
                }
            }
        }

        // Stops collecting while the lifecycle is below STARTED.
        val state = viewModel.state.collectAsStateWithLifecycle()
        MagicPuzzleTheme {
            MainScreen(state)
        }
    }

    @Composable
    private fun MainScreen(state: State<MainState>) {
        Main(
            state = state.value,
            isPhone = !ScreenUtils.isTablet(),
            onEvent = viewModel::onEvent
        )
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { DialogContent() }
        }
    }

    override fun isFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as DailyBonusComponentFactory)
            .createDailyBonusMainComponent(DailyBonusModule(this))
            .inject(this)
        // Back press and outside taps do not dismiss the dialog.
        isCancelable = false
        // The false flag limits callbacks to direct children of childFragmentManager, where the
        // router shows the rewards dialog.
        childFragmentManager.registerFragmentLifecycleCallbacks(object: FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentDestroyed(fm, f)
                when (f) {
                    is BriteVelDialog -> {
                        // Once the rewards dialog is gone, the view model is told to continue.
                        viewModel.onEvent(MainEvent.StartEvent)
                    }
                }
            }
        }, false)
    }

    override fun getDialogName(): String = "DailyBonus"
}
