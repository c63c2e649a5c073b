/*
 * Shows a full-screen, blurred dialog for one SollaVex phase and hands its logic to an injected
 * presenter. onCreate reads the phase from the arguments, builds a DI component from
 * lifecycleScope, childFragmentManager and that phase, and injects the presenter. That must happen
 * before onViewCreated attaches the view, and onDestroyView detaches it again. Button clicks go
 * only to the presenter. The presenter drives the screen back through the SollaVexActionView
 * methods: texts, banner, timer, loading state and exit.
 */
package com.evrito.feature.sollavex.presentation.action

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.loadAsyncCrop
import com.evrito.feature.sollavex.di.SollaVexComponentProvider
import com.evrito.feature.sollavex.data.SollaVexPhase
import feature.sollavex.di.SollaVexModule
import sollavex.progress.SollaVexActionBinding
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.util.Calendar
import javax.inject.Inject

class SollaVexActionDialogFragment : BaseDialogFragment(), SollaVexActionView {

    private lateinit var binding: SollaVexActionBinding
    @Inject lateinit var presenter: SollaVexActionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must come from createBundle, or this line throws: requireArguments fails
        // when there are none, and the cast fails when the key is missing.
        val action = requireArguments().getSerializable(ACTION) as SollaVexPhase
        // Fails with ClassCastException unless the application implements
        // SollaVexComponentProvider.
        val sollaVexComponentProvider = requireContext().applicationContext as SollaVexComponentProvider
        val sollaVexComponent = sollaVexComponentProvider.createSollaVexActionDialogComponent(
            SollaVexModule(lifecycleScope, childFragmentManager, action)
        )
        // Sets the presenter field, which onViewCreated, onDestroyView and onCancel read
        // afterwards.
        sollaVexComponent.inject(this)
    }

    override fun getDialogName(): String = "SollaVexAction"

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = SollaVexActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so each created view is attached once and
        // detached once.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // exit() or a programmatic cancel.
        isCancelable = false
        presenter.attachView(this)

        binding.apply {
            actionBtn.setOnClickListener(::handleActionClick)
            infoBtn.setOnClickListener(::handleInfoClick)
            closeBtn.setOnClickListener(::handleCloseClick)
        }
    }

    private fun handleActionClick(view: View) {
        presenter.onActionClick()
    }

    private fun handleInfoClick(view: View) {
        presenter.onInfoClick()
    }

    private fun handleCloseClick(view: View) {
        presenter.onCloseClick()
    }

    override fun init(title: String, description: String) = with(binding) {
        titleText.text = title
        descriptionText.text = description
    }

    override fun setBanner(banner: File) = with(binding) {
        this.banner.loadAsyncCrop(banner, DrawableResourceIds.puzzle_selector_empty_preview)
    }

    /**
     * The when is exhaustive over the enum, so a new SollaVexPhase must get a label here.
     */
    override fun initActionButton(action: SollaVexPhase) = with(binding) {
        actionBtn.setText(
            when (action) {
                SollaVexPhase.START -> StringResourceIds.begin
                SollaVexPhase.FINISH -> StringResourceIds.see_you
            }
        )
    }

    override fun setCloseVisibility(isVisible: Boolean) = with(binding) {
        closeBtn.isVisible = isVisible
    }

    override fun setLoading(isLoading: Boolean) = with(binding) {
        loading.isVisible = isLoading
        actionBtn.text = ""
        // While isLoading is true, both buttons are disabled, so neither action nor close clicks
        // reach the presenter until setLoading(false).
        actionBtn.isEnabled = !isLoading
        closeBtn.isEnabled = !isLoading
    }

    override fun showDuration(duration: Long) = with(binding) {
        timer.visibility = View.VISIBLE
        // Shows a fixed length, unlike showTimer, which counts down to an absolute time.
        timer.setDuration(duration)
    }

    override fun showTimer(endDate: Calendar) = with(binding) {
        timer.visibility = View.VISIBLE
        // timeInMillis passes the end as epoch milliseconds.
        timer.start(endDate.timeInMillis)
    }

    override fun showInfoButton() = with(binding) {
        infoBtn.visibility = View.VISIBLE
    }

    override fun exit(isAccepted: Boolean) {
        // The acceptance flag is stored before cancel(), so it is already set when onCancel runs.
        setActionAccepted(isAccepted)
        // cancel() triggers onCancel, so presenter.onCancel also runs for exits the presenter
        // started itself. If the dialog is null, nothing happens.
        dialog?.cancel()
    }

    override fun isFullScreen(): Boolean = true

    override fun isBlurEnabled(): Boolean = true

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter.onCancel()
    }

    companion object {
        private const val ACTION = "action"
        /**
         * Writes under the same ACTION key that onCreate reads back as a SollaVexPhase.
         */
        fun createBundle(action: SollaVexPhase): Bundle {
            return Bundle().apply {
                putSerializable(ACTION, action)
            }
        }
    }

}
