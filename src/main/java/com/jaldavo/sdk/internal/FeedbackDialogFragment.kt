/*
 * Shows a non-fullscreen feedback dialog that collects free text and sends it, together with a
 * rating taken from its arguments, to an injected presenter. onCreate checks the parent fragment,
 * reads the rating and injects dependencies. onViewCreated attaches this fragment as the
 * presenter's view and wires the buttons, the IME send action and text changes to the presenter.
 * The presenter then drives the UI back through the view callbacks: setEnabled, start, reset, stop
 * and refresh. The presenter is attached in onViewCreated and detached in onDestroyView.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import javax.inject.Inject
import app.feedback.FeedbackComponent
import feedback.FeedbackListener
import feedback.FeedbackPresenter

class FeedbackDialogFragment : BaseDialogFragment(), FeedbackPresenterView {

    @Inject
    lateinit var feedbackPresenter: FeedbackPresenter

    private lateinit var vb: FeedbackDialogBinding
    private var rating: Int = 0

    override fun createOutsideClickListener(): View.OnClickListener? {
        return null
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked at creation because refresh later casts parentFragment to FeedbackListener, so a
        // missing listener fails here rather than when feedback completes.
        if (parentFragment !is FeedbackListener) {
            throw Exception("Parent must be FeedbackListener")
        }

        // A missing arguments bundle or key gives rating 0. The injection that follows requires
        // the application context to implement FeedbackComponentProvider, or the cast throws;
        // feedbackPresenter is only set once it runs.
        rating = arguments?.getInt(KEY_RATING) ?: 0

        (requireContext().applicationContext as FeedbackComponentProvider)
            .createFeature(FeedbackComponent(createHolder()))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter has no view once this
        // fragment's views are torn down.
        feedbackPresenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        feedbackPresenter.attachView(this)

        vb.closeBtn.setOnClickListener { onCancelClicked() }
        vb.cancelBtn.setOnClickListener { onDismissClicked() }
        vb.sendBtn.setOnClickListener { onSubmitClicked() }
        vb.feedbackEdt.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        vb.feedbackEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Sends the whole current field text rather than the changed slice, so the
                // presenter gets the full input on every keystroke.
                feedbackPresenter.onInputChanged(vb.feedbackEdt.text.toString())
            }

            override fun afterTextChanged(s: Editable) = Unit
        })

        // Posted so the focus and keyboard requests run after the field is attached and laid out.
        vb.feedbackEdt.post { focusInput() }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // vb is lateinit and assigned only here; any member that touches vb before this runs
        // throws UninitializedPropertyAccessException.
        vb = FeedbackDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun getScreenName(): String {
        return "FeedbackDialogFragment"
    }

    override fun setEnabled(isEnabled: Boolean) {
        // Exactly one of send and cancel is visible at a time.
        vb.sendBtn.isVisible = isEnabled
        vb.cancelBtn.isVisible = isEnabled.not()
    }

    override fun start() {
        vb.loadingLayout.isVisible = true
        // While loading, the dialog can't be dismissed by back press or an outside touch; reset
        // restores this.
        isCancelable = false
    }

    override fun stop() {
        Notifier.Toaster.postResourceToast(context, R.string.common_error_message)
    }

    /**
     * Completion is reported to the parent; the cast holds because onCreate rejects any other
     * parent.
     */
    override fun refresh() {
        (parentFragment as FeedbackListener).onDone()
    }

    override fun reset() {
        vb.loadingLayout.isVisible = false
        isCancelable = true
    }

    override fun close() {
        hideKeyboard(view)
        super.close()
    }

    private fun onCancelClicked() {
        close()
    }

    private fun onDismissClicked() {
        close()
    }

    private fun onSubmitClicked() {
        submitFeedback()
    }

    private fun submitFeedback() {
        hideKeyboard(view)
        // The text is sent untrimmed and possibly empty, with the rating read in onCreate.
        feedbackPresenter.sendFeedback(rating, vb.feedbackEdt.text.toString())
    }

    private fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the IME send action submits and returns true to consume the event; other actions
        // return false and keep default handling.
        return if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitFeedback()
            true
        } else {
            false
        }
    }

    private fun focusInput() {
        vb.feedbackEdt.requestFocus()
        vb.feedbackEdt.showKeyboard()
    }

    companion object Factory {
        private const val KEY_RATING = "rating"

        /**
         * Builds the arguments that onCreate reads under KEY_RATING.
         */
        fun createArgs(rating: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt(KEY_RATING, rating)
            return bundle
        }
    }
}
