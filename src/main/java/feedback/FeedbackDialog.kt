/*
 * Shows a dialog where the user types feedback text. A star rating passed in through the fragment
 * arguments is sent along with that text through an injected FeedbackPresenter. onCreate checks
 * the parent fragment, reads the rating and injects the presenter. onViewCreated attaches this
 * dialog as the presenter's view and wires the buttons, the keyboard action and text changes to
 * it. The presenter then calls back into the dialog to toggle buttons, show loading or an error,
 * close, and forward success to the parent fragment. onDestroyView detaches the dialog from the
 * presenter.
 */
package feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import app.feedback.FeedbackComponentFactory
import app.feedback.FeedbackModule
import app.ui.dialog2.FeedbackDialogBinding
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.KeyboardUtils
import com.rentania.utils.Toaster
import javax.inject.Inject

class FeedbackDialog : BaseDialogFragment(), FeedbackView {
	
	@Inject
	lateinit var feedbackPresenter: FeedbackPresenter
	
	private lateinit var binding: FeedbackDialogBinding
	/**
	 * Defaults to 0 and is set once in onCreate from the key that createBundle writes.
	 */
	private var rating = 0
	
	override fun createBackgroundClickListener(): View.OnClickListener? {
		return null
	}
	
	override fun getContentView(
		inflater: LayoutInflater,
		container: ViewGroup
	): View {
		binding = FeedbackDialogBinding.inflate(inflater, container, false)
		return binding.root
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Failing here at creation means the unchecked cast in onSendFeedback cannot fail once the
		// feedback has been sent.
		if (parentFragment !is FeedbackListener) {
			throw Exception("Parent must be FeedbackListener")
		}
		// Falls back to 0 when there are no arguments, and getInt also gives 0 if the key is
		// missing.
		rating = arguments?.getInt(VALUE_RATING) ?: 0
		(requireContext().applicationContext as FeedbackComponentFactory).createFeedbackComponent(FeedbackModule(lifecycleScope)).inject(this)
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		// Detaching stops the presenter from touching the binding after the view is gone, and
		// FeedbackPresenterImpl also disposes any request still pending.
		feedbackPresenter.detachView()
	}
	
	override fun onSendFeedback() {
		(parentFragment as FeedbackListener).onSendFeedback()
	}
	
	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		// Attaching before the listeners are wired ensures the presenter has a view when the first
		// text or send event arrives.
		feedbackPresenter.attachView(this)
		binding.closeButton.setOnClickListener {
			close()
		}
		
		binding.cancelButton.setOnClickListener {
			close()
		}
		
		binding.sendButton.setOnClickListener {
			sendFeedback()
		}
		
		binding.feedbackEdit.setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_SEND) {
				sendFeedback()
				return@setOnEditorActionListener true
			}
			return@setOnEditorActionListener false
		}
		
		binding.feedbackEdit.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable) {}
			
			override fun beforeTextChanged(
				s: CharSequence,
				start: Int,
				count: Int,
				after: Int
			) {
			}
			
			override fun onTextChanged(
				s: CharSequence,
				start: Int,
				before: Int,
				count: Int
			) {
				// Every edit asks the presenter to decide again whether sending is allowed, based
				// on the field's full current text.
				feedbackPresenter.handleFeedbackTextChange(binding.feedbackEdit.text.toString())
			}
		})
		
		// Posting defers focus and the keyboard until the view has been attached.
		binding.feedbackEdit.post {
			binding.feedbackEdit.requestFocus()
			KeyboardUtils.showKeyboard(binding.feedbackEdit)
		}
	}
	
	override fun setSendEnabled(isEnabled: Boolean) {
		// Send and cancel swap places, so exactly one of them is visible.
		binding.sendButton.visibility = if (isEnabled) View.VISIBLE else View.GONE
		binding.cancelButton.visibility = if (isEnabled) View.GONE else View.VISIBLE
	}
	
	override fun showError() {
		Toaster.shortToast.show(getContext(), StringResourceIds.common_error_message)
	}
	
	override fun showLoading() {
		binding.loadingLayout.visibility = View.VISIBLE
		// Blocks dismissal by back press or outside touch while the request runs, and hideLoading
		// restores it.
		isCancelable = false
	}
	
	override fun hideLoading() {
		binding.loadingLayout.visibility = View.GONE
		isCancelable = true
	}
	
	override fun isFullScreen(): Boolean {
		return false
	}
	
	override fun close() {
		// The keyboard is hidden while the view still exists, before the base close runs.
		KeyboardUtils.hide(view)
		super.close()
	}
	
	override fun getDialogName(): String {
		return "FeedbackDialogFragment"
	}
	
	private fun sendFeedback() {
		KeyboardUtils.hide(view)
		feedbackPresenter.handleSend(rating, binding.feedbackEdit.text.toString())
	}
	
	companion object {
		private const val VALUE_RATING = "rating"
		
		/**
		 * The caller sets this bundle as the dialog's arguments, and onCreate reads the rating
		 * back from it.
		 */
		fun createBundle(rating: Int): Bundle {
			val bundle = Bundle()
			bundle.putInt(VALUE_RATING, rating)
			return bundle
		}
		
	}
	
}
