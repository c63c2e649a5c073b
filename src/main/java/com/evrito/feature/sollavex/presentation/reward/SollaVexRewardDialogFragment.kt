/*
 * Shows a full-screen reward dialog whose Compose content is driven by an injected view model.
 * onCreate injects the factory through a component built by the application, then creates the view
 * model, so both exist before getContentView composes. The composable reads uiState for its layout
 * and forwards clicks and touches to view model methods. A launched effect collects uiAction to
 * dismiss the dialog or show an error toast.
 */
package com.evrito.feature.sollavex.presentation.reward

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
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.Toaster
import com.evrito.feature.sollavex.di.SollaVexComponentProvider
import decorreward.SollaVexRewardModule
import javax.inject.Inject

class SollaVexRewardDialogFragment : BaseDialogFragment() {

    /**
     * Set by inject in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: SollaVexRewardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application object must implement SollaVexComponentProvider; otherwise this cast
        // throws ClassCastException when the dialog is created.
        val provider = requireContext().applicationContext as SollaVexComponentProvider
        provider.createSollaVexRewardDialogComponent(
            SollaVexRewardModule(),
        ).inject(this)

        // Scoped to this fragment as owner, so the same instance is returned while this fragment's
        // view model store lives.
        viewModel = ViewModelProvider(this, factory)[SollaVexRewardViewModel::class]
    }

    override fun isFullScreen(): Boolean = true

    override fun getDialogName(): String = "SollaVexReward"

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view leaves the window, which also cancels the
            // launched effect's collection.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
            )
            setContent {
                SollaVexRewardContent()
            }
        }
    }

    @Composable
    private fun SollaVexRewardContent() {
        // One-off actions from the view model: close the dialog or show an error.
        LaunchedEffect(Unit) {
            // Keyed on Unit, so collection starts once per composition and is not restarted on
            // recomposition; None and any other action are ignored here.
            viewModel.uiAction.collect { action ->
                when (action) {
                    RewardAction.Close -> closeDialog()
                    RewardAction.Error -> showError()
                    else -> {}
                }
            }
        }

        val state by viewModel.uiState.collectAsStateWithLifecycle()
        // Also passed to the composable as state, starting at None until the view model emits an
        // action.
        val action by viewModel.uiAction.collectAsStateWithLifecycle(RewardAction.None)

        SollaVexRewardComposable(
            description = state.description,
            isButtonEnabled = state.isEnabled,
            isLoading = state.isLoading,
            isTablet = state.isTablet,
            isClickable = state.isCancelable,
            onGetClicked = viewModel::onGetClicked,
            onClose = viewModel::onCloseClicked,
            onAnyTouched = viewModel::onAnyTouched,
            onBackPressed = viewModel::onFlyAnimationFinished,
            uiAction = action,
        )
    }

    private fun closeDialog() {
        dismiss()
    }

    private fun showError() {
        // Requires an attached context, since requireContext throws once the fragment is detached.
        Toaster.shortToast.show(
            requireContext(),
            StringResourceIds.common_error_message,
        )
    }
}
