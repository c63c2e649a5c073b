/*
 * Full-screen dialog fragment that reads an email address and passes user actions to an injected
 * EmailSubscriptionActions presenter, while acting as that presenter's EmailSubscriptionView.
 * onCreate injects dependencies through the application's component provider and watches child
 * fragments; onActivityCreated attaches the presenter and wires the click and focus listeners;
 * onDestroyView detaches it again. The presenter drives the UI back through renderState,
 * onSubmitStarted, showError and onDismissRequested, which switch between the loading, button and
 * error states. Because binding is lateinit, every view callback needs createContentView to have
 * run first.
 */
package com.jaldavo.sdk.internal

import databinding.ErrorPopupBinding
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import javax.inject.Inject

internal class EmailSubscriptionDialog : BaseDialogFragment(), EmailSubscriptionView {

    private lateinit var binding: EmailSubscriptionDialogBinding
    /**
     * Holds the most recently shown error popup, and each new error replaces it.
     */
    private var popup: BasePopupWindow? = null
    /**
     * Returned by screenName; stays at this default until the presenter calls setDialogName.
     */
    private var dialogName = "EmailSubscriptionDialogFragment"

    @Inject
    lateinit var presenter: EmailSubscriptionActions

    override fun screenName(): String = dialogName

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = EmailSubscriptionDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Attached only once the view exists and detached in onDestroyView, so presenter callbacks
        // into the view fall inside that window.
        presenter.attach(this)
        setSendEvents(false)

        binding.closeBtn.setOnClickListener(::onCloseClicked)
        binding.confirmBtn.setOnClickListener(::onSubmitClicked)
        binding.denyBtn.setOnClickListener(::onDenyClicked)
        binding.inputEmail.setOnFocusChangeListener(::onEmailFocusChanged)
    }

    override fun hide() {
        binding.root.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the application does not implement
        // EmailSubscriptionComponentProvider. Injection must finish here, before onActivityCreated
        // uses the presenter.
        val app = requireContext().applicationContext as EmailSubscriptionComponentProvider
        val module = EmailSubscriptionFactory(ComponentFactory.scopeFor(this), childFragmentManager)
        app.bind(module).inject(this)

        // Closing the nested success dialog dismisses this dialog as well.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentDestroyed(fm, f)

                // The callbacks are registered with recursive set to false, so only direct
                // children of childFragmentManager reach this check.
                if (f is EmailSubscriptionSuccessDialog) {
                    presenter.onDismissRequested()
                }
            }
        }, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
    }

    override fun renderState(state: InputEmailState) {
        ViewUtils.runWhenReady(binding.root) { applyDenyVisibility(state) }
    }

    override fun showError(error: EmailErrorType) {
        // Undoes showLoadingState (buttons, spinner, input) before showing the error.
        // SEND_EMAIL_FAILED shows only the popup, while EMPTY_EMAIL and INVALID_EMAIL also show
        // the red input stroke.
        showActionButtons()
        hideLoading()
        binding.inputEmail.isEnabled = true

        when (error) {
            EmailErrorType.SEND_EMAIL_FAILED -> showErrorPopup(R.string.email_subscription_error_sent_email)
            EmailErrorType.EMPTY_EMAIL -> showEmailError(R.string.email_subscription_error_empty_email)
            EmailErrorType.INVALID_EMAIL -> showEmailError(R.string.email_subscription_error_invalid_email)
        }
    }

    override fun isFullScreen(): Boolean = true

    override fun onSubmitStarted() {
        showLoadingState()
        clearEmailError()
    }

    /**
     * A close requested by the presenter closes directly. The close button instead notifies the
     * presenter first and then closes.
     */
    override fun onDismissRequested() = close()

    override fun setDialogName(name: String) {
        dialogName = name
    }

    private fun onEmailFocusChanged(v: View, hasFocus: Boolean) = clearEmailError()

    private fun onDenyClicked(view: View) = presenter.deny()

    private fun onSubmitClicked(v: View) {
        // The text is passed as typed. Empty and invalid input are judged by the presenter, which
        // answers through showError.
        val email = binding.inputEmail.text.toString()

        clearEmailError()
        presenter.submitEmail(email)
    }

    private fun onCloseClicked(view: View) {
        presenter.onDismissRequested()
        close()
    }

    private fun showLoadingState() {
        binding.chamomileIndicator.visibility = View.VISIBLE
        binding.chamomileIndicator.startAnimation()

        // The transition starts before the changes below, so disabling the input and hiding the
        // buttons fade instead of jumping.
        TransitionManager.beginDelayedTransition(binding.root, Fade())
        binding.inputEmail.isEnabled = false

        hideActionButtons()
    }

    private fun showEmailError(errorTextResId: Int) {
        TransitionManager.beginDelayedTransition(binding.root, Fade())

        showErrorPopup(errorTextResId)
        binding.inputEmailErrorStroke.visibility = View.VISIBLE
    }

    private fun applyDenyVisibility(state: InputEmailState) {
        when (state) {
            // The first invitation hides the deny button, and the second invitation shows it.
            InputEmailState.INVITATION -> binding.denyBtn.visibility = View.GONE
            InputEmailState.INVITATION_SECOND -> binding.denyBtn.visibility = View.VISIBLE
        }
    }

    private fun showErrorPopup(errorTextResId: Int) {
        val errorPopup = ErrorPopupBinding.inflate(requireActivity().layoutInflater)
        errorPopup.errorText.text = getString(errorTextResId)

        val popup = BasePopupWindow(
            errorPopup.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popup.setAnimationStyle(R.style.email_subscription_error_promt)

        // The popup's top is set to the title's window y-coordinate, location[1]. For example, a
        // title at y=320 puts the popup 320 px from the top, centred by Gravity.TOP with an x
        // offset of 0.
        val location = ViewLocationUtils.getLocationInWindow(binding.title)
        popup.enableAutoDismiss()
        popup.showAtLocation(binding.root, Gravity.TOP, 0, location[1])
        // Dismissing the popup also clears the error stroke, so the stroke lasts only as long as
        // the popup.
        popup.setOnDismissListener { onErrorPopupDismissed() }

        this.popup = popup
    }

    private fun onErrorPopupDismissed() = clearEmailError()

    private fun clearEmailError() {
        TransitionManager.beginDelayedTransition(binding.root, Fade())
        binding.inputEmailErrorStroke.visibility = View.GONE
    }

    private fun showActionButtons() {
        binding.confirmBtn.visibility = View.VISIBLE
        binding.giftIcon.visibility = View.VISIBLE
    }

    private fun hideActionButtons() {
        // INVISIBLE keeps the buttons' layout space, so the dialog does not reflow while loading.
        binding.confirmBtn.visibility = View.INVISIBLE
        binding.giftIcon.visibility = View.INVISIBLE
        binding.denyBtn.visibility = View.INVISIBLE
    }

    private fun hideLoading() {
        binding.chamomileIndicator.stopAnimation()
        binding.chamomileIndicator.visibility = View.GONE
    }
}
