/*
 * Full-screen dialog fragment that shows a Compose rewards screen and cannot be dismissed by back
 * press or outside taps. onCreate gets a component from the application context and injects it. It
 * then passes the rewards stored in the arguments to the view model. createContentView renders the
 * view model's uiState and closes the dialog when the view model emits a close result. Arguments
 * must come from createArguments so the rewards key matches.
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
import com.evrito.feature.dailybonus.data.BriteVel
import com.evrito.feature.beldavex.presentation.finish.FinishAction

class BriteVelDialog : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<BriteVelViewModel> { viewModelFactory }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getScreenName(): String {
        return "BriteVelDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application context must implement DailyBonusComponentProvider, otherwise this cast
        // throws ClassCastException.
        val component = (requireContext().applicationContext as DailyBonusComponentProvider)
            .briteVelComponent(BriteVelModule())

        // Injection has to come before the first use of viewModel, because the lazy delegate reads
        // the lateinit factory.
        component.inject(this)

        // Back press and outside taps do not dismiss the dialog. Closing happens only through
        // FinishAction.Close.
        setCancelable(false)

        // A missing key gives a null cast result, which falls back to an empty reward list.
        val rewards = requireArguments()
            .getSerializable("rewards_key") as ArrayList<BriteVel>?
            ?: emptyList()

        viewModel.setRewards(rewards)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree lifecycle is destroyed, which also
            // cancels the result collector below.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                LaunchedEffect(Unit) {
                    viewModel.dialogResults.collect { event ->
                        when (event) {
                            is FinishAction.Close -> {
                                // accept is set before close() so the close path sees the user's
                                // choice.
                                accept = event.isActionAccepted
                                close()
                            }
                        }
                    }
                }

                val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                MagicPuzzleTheme {
                    BriteVelScreen(
                        uiState = uiState,
                        isTablet = DeviceUtils.isTablet(),
                        interactionHandler = viewModel::onEvent,
                    )
                }
            }
        }
    }

    companion object {

        fun createArguments(rewards: ArrayList<BriteVel>): Bundle {
            return Bundle().apply {
                // This key must match the one read in onCreate.
                putSerializable("rewards_key", rewards)
            }
        }
    }
}
