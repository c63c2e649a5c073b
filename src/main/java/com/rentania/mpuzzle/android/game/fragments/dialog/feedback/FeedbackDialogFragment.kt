/*
 * Collects a written feedback message and sends it to FeedbackPresenter together with a rating
 * passed in the fragment arguments. The fragment acts as the presenter's FeedbackView: the
 * presenter is attached in onViewCreated and detached in onDestroyView, and in between it drives
 * the loading overlay, the send/cancel buttons, error toasts and the success callback. onCreate
 * requires the parent fragment to implement FeedbackListener, and onSendFeedback forwards success
 * to it. The text field sends on the keyboard Send action, reports each edit to the presenter and
 * takes focus with the keyboard shown once setup finishes.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Nullable
import app.core.di.AppComponentProvider
import app.core.di.modules.FeedbackModule
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.KeyboardUtils
import com.rentania.utils.ToastUtils
import javax.inject.Inject

class FeedbackDialogFragment : BaseDialogFragment(), FeedbackView {

    interface FeedbackListener {
        fun onSendFeedback()
    }

    /**
     * Read from the arguments in onCreate and stays 0 when there are no arguments or the key is
     * absent.
     */
    private var rating = 0

    @Inject
    lateinit var feedbackPresenter: FeedbackPresenter

    override fun getContentLayoutId(): Int {
        return com.rentania.mpuzzle.gp.R.layout.fragment_dialog_feedback
    }

    override fun getDialogName(): String {
        return "FeedbackDialogFragment"
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun getBaseListener(): View.OnClickListener? {
        return null
    }

    override fun onCreate(@Nullable savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails during creation if the parent can't receive the result, which the cast in
        // onSendFeedback relies on.
        if (parentFragment !is FeedbackListener) {
            throw Exception("Parent must be FeedbackListener")
        }
        // feedbackPresenter is injected through the component returned after a FeedbackModule is
        // added.
        AppComponentProvider.getInstance().component.addModule(FeedbackModule()).inject(this)
        rating = arguments?.getInt(RATING_KEY) ?: 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated; the FeedbackView methods call requireView(),
        // which throws once the view is destroyed.
        feedbackPresenter.detachView()
    }

    private fun handleSend() {
        KeyboardUtils.hideKeyboard(view?.windowToken)
        // The text is read when the user sends, so a rating of 4 and the text "Great" go out as
        // sendFeedback(4, "Great").
        feedbackPresenter.sendFeedback(rating, requireView().findViewById<EditText>(R.id.feedback_edt).text.toString())
    }

    override fun onViewCreated(view: View, @Nullable savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedbackPresenter.attachView(this)
        requireView().findViewById<ImageView>(R.id.close_btn).setOnClickListener { v -> close() }
        requireView().findViewById<Button>(R.id.cancel_btn).setOnClickListener { v -> close() }
        requireView().findViewById<Button>(R.id.send_btn).setOnClickListener { v -> handleSend() }
        // The keyboard Send action takes the same path as the send button; returning true consumes
        // it, while other actions return false and keep their default handling.
        requireView().findViewById<EditText>(R.id.feedback_edt).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                handleSend()
                return@setOnEditorActionListener true
            }
            false
        }
        requireView().findViewById<EditText>(R.id.feedback_edt).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each edit passes the whole current text to the presenter, which can then toggle
                // the buttons through setSendEnabled.
                feedbackPresenter.onFeedbackTextChanged(requireView().findViewById<EditText>(R.id.feedback_edt).text.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Posted so that focus and the keyboard are requested after the current view setup
        // finishes.
        requireView().findViewById<EditText>(R.id.feedback_edt).post {
            requireView().findViewById<EditText>(R.id.feedback_edt).requestFocus()
            KeyboardUtils.showKeyboard(requireView().findViewById<EditText>(R.id.feedback_edt))
        }
    }

    override fun close() {
        // Hides the keyboard on every close path; the safe call covers the case where the view is
        // already gone.
        KeyboardUtils.hideKeyboard(view?.windowToken)
        super.close()
    }

    override fun showLoading() {
        requireView().findViewById<FrameLayout>(R.id.loading_layout).visibility = View.VISIBLE
        // While loading, back and outside touches can't dismiss the dialog; hideLoading restores
        // that.
        setCancelable(false)
    }

    override fun hideLoading() {
        requireView().findViewById<FrameLayout>(R.id.loading_layout).visibility = View.GONE
        setCancelable(true)

    }

    override fun setSendEnabled(enabled: Boolean) {
        // Exactly one of the two buttons is visible: enabled shows only send, disabled shows only
        // cancel.
        requireView().findViewById<Button>(R.id.send_btn).visibility = if (enabled) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.cancel_btn).visibility = if (enabled) View.GONE else View.VISIBLE
    }

    override fun showError() {
        ToastUtils.show(context, com.rentania.mpuzzle.gp.R.string.common_error_message)
    }

    override fun onSendFeedback() {
        (parentFragment as FeedbackListener).onSendFeedback()
    }

    companion object {
        const val RATING_KEY = "rating"

        /**
         * Builds the arguments whose rating onCreate reads back under RATING_KEY.
         */
        fun createArguments(rating: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt(RATING_KEY, rating)
            return bundle
        }
    }
}
