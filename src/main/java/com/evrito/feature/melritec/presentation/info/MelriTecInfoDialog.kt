/*
 * Shows a full-screen dialog whose Compose content is drawn from a view model's state and sends
 * action clicks back to that view model. onCreate injects the view model factory through the
 * application's component, and this must happen before the view model is first read in
 * getContentView. A collector on the view model's action flow stores the accepted flag and closes
 * the dialog when a Close event arrives. The dialog name depends on which data variant
 * createBundle stored under the "data" key.
 */
package com.evrito.feature.melritec.presentation.info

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

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.evrito.feature.melritec.data.MelriTecInfoData

import injection.melritec.MelriTecComponentProvider
import melritec.MelriTecModule

import javax.inject.Inject

import app.res.ids.MagicPuzzleTheme

import unnamed.MelriTecInfo

class MelriTecInfoDialog : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is created lazily, so the factory is only read on first access, which comes
     * after injection in onCreate.
     */
    private val viewModel by viewModels<MelriTecInfoViewModel> { viewModelFactory }

    override fun isFullScreen() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application context must implement MelriTecComponentProvider, or this cast
        // throws ClassCastException.
        val applicationComponent =
            (this.requireContext().applicationContext as MelriTecComponentProvider).createMelriTecComponent(MelriTecModule())
        applicationComponent.inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val context = requireContext()
        val composeView = ComposeView(context)
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Closes the dialog once the view model reports the result of the action
            LaunchedEffect(Unit) {
                // The Unit key starts this collector once for the composition, and it is cancelled
                // when the composition leaves.
                viewModel.action.collect { event ->
                    when (event) {
                        is MelriTecInfoAction.Close -> {
                            setActionAccepted(event.isActionAccepted)
                            close()
                        }
                    }
                }
            }

            // New states are collected only while the lifecycle is at least STARTED, and each new
            // value triggers a recomposition.
            val state by viewModel.state.collectAsStateWithLifecycle()

            MagicPuzzleTheme {
                MelriTecInfo(
                    state = state,
                    onActionClick = { viewModel.onActionClick() }
                )
            }
        }
        return composeView
    }

    override fun getDialogName(): String {
        // This throws if the arguments are missing, if there is no "data" entry, or if the entry
        // is not a MelriTecInfoData.
        val data: MelriTecInfoData =
            requireArguments().getSerializable("data") as MelriTecInfoData

        // This when has no else branch, so it compiles only while these two variants cover every
        // MelriTecInfoData.
        return when (data) {
            is MelriTecInfoData.PuzzleAvailable -> "PuzzleFromFriendReceived"
            is MelriTecInfoData.PuzzleUnavailable -> "PuzzleFromFriendNotAvailable"
        }
    }

    companion object {

        /**
         * The "data" key must match the key read in getDialogName.
         */
        fun createBundle(data: MelriTecInfoData): Bundle {
            val bundle = Bundle()
            bundle.putSerializable("data", data)

            return bundle
        }
    }
}
