/*
 * Full-screen dialog that collects an email address and forwards every click to an injected
 * presenter, which drives it back through the EmailSubscriptionView callbacks. onCreate injects
 * the presenter through the application's component factory, onActivityCreated attaches the view
 * and wires listeners, and onDestroyView detaches it. The view moves between an input state, a
 * progress state with the field disabled and buttons hidden, and an error state that restores the
 * buttons and shows a popup level with the email field. Destroying the child success dialog is
 * reported to the presenter as a close click.
 */
package app.emailsubscription2

import com.jaldavo.sdk.internal.EmailSubscriptionDialogBinding
import databinding.ErrorPopupBinding
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import androidx.transition.Fade
import app.emailsubscription.EmailSubscriptionComponentFactory
import app.emailsubscription.EmailSubscriptionFragmentModule
import app.ids.StringIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow
import com.rentania.utils.ViewUtils
import com.rentania.utils.ViewUtils2
import emailsubscription.domain.EmailSubscriptionError
import emailsubscription.domain.SubscriptionInvitationType

class EmailSubscriptionDialogFragment : BaseDialogFragment(), EmailSubscriptionView {
    /**
     * Returned by getDialogName and replaceable through setAnalyticDlgName.
     */
    private var analyticDlgName = "EmailSubscriptionDialogFragment"
    private lateinit var vb: EmailSubscriptionDialogBinding
    /**
     * Holds only the most recent error popup; each showErrorPopup call replaces the reference.
     */
    private var popupWindow: BasePopupWindow? = null

    /**
     * Filled by the injection in onCreate, so it must not be read before onCreate has run.
     */
    lateinit var presenter: EmailSubscriptionPresenter

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = EmailSubscriptionDialogBinding.inflate(inflater)
        return vb.root
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application context must implement EmailSubscriptionComponentFactory, otherwise
        // this cast throws ClassCastException.
        val componentFactory = requireContext().applicationContext as EmailSubscriptionComponentFactory
        // Objects built from this module receive this fragment's lifecycle scope and child
        // fragment manager.
        val module = EmailSubscriptionFragmentModule(lifecycleScope, childFragmentManager)
        componentFactory.createEmailSubscriptionComponent(module).inject(this)

        // The false argument keeps the callback non-recursive, so only direct children of
        // childFragmentManager are observed.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentDestroyed(fm, f)

                if (f is EmailSubscriptionSuccessDialog) {
                    presenter.onCloseClicked()
                }
            }
        }, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Attached only after vb was inflated in getContentView, so any view call the presenter
        // makes reaches a bound layout.
        presenter.attachView(this)
        setNeedSendAnalytics(false)

        vb.closeBtn.setOnClickListener(::onCloseClick)
        vb.confirmBtn.setOnClickListener(::onConfirmClick)
        vb.denyBtn.setOnClickListener(::onDenyClick)
        vb.inputEmail.setOnFocusChangeListener(::onEmailFocusChanged)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        presenter.detachView()
    }

    override fun getDialogName(): String {
        return analyticDlgName
    }

    override fun setAnalyticDlgName(name: String) {
        this.analyticDlgName = name
    }

    override fun exit() {
        close()
    }

    override fun showInputEmailState(state: SubscriptionInvitationType) {
        ViewUtils2.runOnPreDraw(vb.root) {
            // The deny button appears only for INVITATION_SECOND; for INVITATION it is removed
            // from layout. The when is exhaustive over the enum, so adding a value fails to
            // compile here.
            vb.denyBtn.visibility = when (state) {
                SubscriptionInvitationType.INVITATION -> View.GONE
                SubscriptionInvitationType.INVITATION_SECOND -> View.VISIBLE
            }
        }
    }

    override fun showProgressState() {
        // Progress first disables the field and hides the buttons, then clears any leftover error
        // stroke.
        showProgress()
        hideInputError()
    }

    override fun showError(error: EmailSubscriptionError) {
        // Reverses showProgress: confirm button and gift icon return, the spinner stops and the
        // field is enabled again; denyBtn stays as hideActionButtons left it.
        showActionButtons()
        hideChamomileIndicator()
        vb.inputEmail.isEnabled = true

        // Empty and invalid emails mark the field with the error stroke plus a popup, while a
        // failed send shows only the popup and leaves the field unmarked.
        when (error) {
            EmailSubscriptionError.EMPTY_EMAIL -> showInputError(StringResourceIds.email_subscription_error_empty_email)
            EmailSubscriptionError.INVALID_EMAIL -> showInputError(StringResourceIds.email_subscription_error_invalid_email)
            EmailSubscriptionError.SEND_EMAIL_FAILED -> showErrorPopup(StringResourceIds.email_subscription_error_sent_email)
        }
    }

    override fun hideView() {
        vb.root.visibility = View.GONE
    }

    private fun onDenyClick(v: View) {
        presenter.onDenyBtnClicked()
    }

    private fun onConfirmClick(v: View) {
        // The raw, untrimmed text goes to the presenter; the old error stroke is cleared first so
        // a new error from the presenter starts from a clean field.
        val email = vb.inputEmail.text.toString()
        hideInputError()
        presenter.onConfirmBtnClicked(email)
    }

    private fun onCloseClick(v: View) {
        // The presenter is notified before the dialog closes itself.
        presenter.onCloseClicked()
        this.close()
    }

    private fun onEmailFocusChanged(v: View, hasFocus: Boolean) {
        hideInputError()
    }

    private fun showProgress() {
        vb.chamomileIndicator.visibility = View.VISIBLE
        vb.chamomileIndicator.startAnimation()

        // Fade animates the enabled and visibility changes that follow as one transition on the
        // root.
        TransitionManager.beginDelayedTransition(vb.root, Fade())
        vb.inputEmail.isEnabled = false
        hideActionButtons()
    }

    private fun showActionButtons() {
        vb.confirmBtn.visibility = View.VISIBLE
        vb.giftIcon.visibility = View.VISIBLE
    }

    private fun hideActionButtons() {
        vb.confirmBtn.visibility = View.INVISIBLE
        vb.giftIcon.visibility = View.INVISIBLE
        vb.denyBtn.visibility = View.INVISIBLE
    }

    private fun hideChamomileIndicator() {
        vb.chamomileIndicator.stopAnimation()
        vb.chamomileIndicator.visibility = View.GONE
    }

    private fun showInputError(errorMsgRes: Int) {
        TransitionManager.beginDelayedTransition(vb.root, Fade())
        showErrorPopup(errorMsgRes)
        vb.inputEmailErrorStroke.visibility = View.VISIBLE
    }

    private fun hideInputError() {
        TransitionManager.beginDelayedTransition(vb.root, Fade())
        vb.inputEmailErrorStroke.visibility = View.GONE
    }

    private fun showErrorPopup(errorMsgRes: Int) {
        // Inflated with the activity's layout inflater and without a parent; the message is
        // resolved from the resource id when the popup is built.
        val errorPopup = ErrorPopupBinding.inflate(requireActivity().layoutInflater).apply {
            errorText.text = getString(errorMsgRes)
        }

        // The popup sits at the top of the root, shifted down by the second element that
        // getViewContentPosition returns for the email field; its dismissal clears the error
        // stroke through onErrorPopupDismissed.
        popupWindow = BasePopupWindow(errorPopup.root, WRAP_CONTENT, WRAP_CONTENT, true).apply {
            animationStyle = StringIds.email_subscription_error_promt
            autoDismiss()
            showAtLocation(vb.root, Gravity.TOP, 0, ViewUtils.getViewContentPosition(vb.inputEmail)[1])
            setOnDismissListener(::onErrorPopupDismissed)
        }
    }

    private fun onErrorPopupDismissed() {
        hideInputError()
    }
}
