/*
 * Shows a full-screen, blurred dialog with a charity event's title, countdown, achievement image,
 * description, banner, solved-of-total progress and an action button. onCreate injects the
 * presenter, onViewCreated attaches this view and sends both button clicks to it, and
 * onDestroyView detaches it. From then on the presenter fills and closes the dialog through the
 * CharityEventProgressView callbacks.
 */
package com.rentania.presentation.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.di4.CharityEventComponentFactory
import app.factory.charity.CharityProgressModule
import com.jaldavo.sdk.internal.CharityEventProgressDialogBinding
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.loadAsync
import com.rentania.utils.loadAsyncCrop
import java.io.File
import javax.inject.Inject

class CharityEventProgressDialog : BaseDialogFragment(), CharityEventProgressView {

    @Inject
    lateinit var presenter: CharityEventProgressPresenter

    /**
     * Assigned in getContentView; every view callback reads it, so a call that arrives before
     * inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CharityEventProgressDialogBinding

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = CharityEventProgressDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getDialogName() = "CharityEventProgress"

    override fun isFullScreen() = true

    override fun isBlurEnabled() = true

    /**
     * Injection runs here, before onViewCreated, so the presenter is set when attachView is
     * called. The application object must implement CharityEventComponentFactory or the cast
     * throws. The module receives lifecycleScope, tying the component's coroutine work to this
     * fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as CharityEventComponentFactory)
                .createCharityEventProgressDialogComponent(CharityProgressModule(lifecycleScope))
                .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, since the view can be destroyed while the
        // fragment lives on.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the click listeners are wired, so any click already has a presenter with
        // a view.
        presenter.attachView(this)

        binding.actionButton.setOnClickListener(::handleActionClick)
        binding.closeButton.setOnClickListener(::handleCloseClick)
    }

    override fun init(title: String, endTime: Long, achievement: File, description: String) {
        binding.run {
            // Inside binding.run, `this.` names the binding's views, while the bare names are the
            // parameters.
            this.title.text = title
            timer.start(endTime)
            loadAsync(achievement, this.achievement)
            this.description.text = description
        }
    }

    override fun setActionButton(type: ProgressActionType) {
        when (type) {
            ProgressActionType.SOLVE -> binding.actionButton.text = getString(StringResourceIds.charity_event_progress_action_solve)
            ProgressActionType.START -> binding.actionButton.text = getString(StringResourceIds.charity_event_progress_action_start)
        }
    }

    override fun setProgress(solved: Int, total: Int, progress: Float) {
        binding.run {
            // For example, solved 3 and total 10 are formatted into progress_template; the float
            // goes to the bar unchanged, so the caller sets its scale.
            progressText.text = getString(StringResourceIds.progress_template, solved, total)
            progressBar.progress = progress
        }
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        // GONE removes the group from layout rather than only hiding it.
        binding.progressGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setBanner(banner: File) {
        // Loaded cropped, with the empty-preview drawable as placeholder.
        binding.banner.loadAsyncCrop(banner, DrawableResourceIds.puzzle_selector_empty_preview)
    }

    override fun exit(isAccepted: Boolean) {
        // The acceptance flag is set before close() so it is already in place when the dialog
        // closes.
        setActionAccepted(isAccepted)
        close()
    }

    private fun handleActionClick(view: View) {
        presenter.onActionClick()
    }

    private fun handleCloseClick(view: View) {
        presenter.onCloseClick()
    }
}
