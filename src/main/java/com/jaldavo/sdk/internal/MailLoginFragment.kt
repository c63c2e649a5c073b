/*
 * A dialog screen for entering an email address that works with an injected AccountView presenter.
 * The presenter is injected in onCreate, the binding is inflated in createContentView, and the
 * fragment attaches itself as the presenter's view in onViewCreated and detaches in onDestroyView.
 * User input goes to the presenter: each text change goes to showMessage, the OK button calls
 * showEmail, and the policy checkbox calls setChecked. The presenter updates the screen through
 * the ViewState overrides, which need the binding to be inflated before they are called.
 */
package com.jaldavo.sdk.internal

import app.binding3.RegisterEmailBinding
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import javax.inject.Inject
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow

class MailLoginFragment : BaseDialogFragment(), ViewState {

    private lateinit var binding: RegisterEmailBinding
    @Inject
    lateinit var presenter: AccountView

    /**
     * Injection happens before onViewCreated, so presenter is set when attachView runs; if the
     * application context is not a RegistrationComponentProvider, the cast throws
     * ClassCastException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as RegistrationComponentProvider)
            .registrationComponent(AdPolicyFactory(FeedbackComponentHolder.from(this)))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This matches attachView in onViewCreated, so the presenter stops holding this view once
        // the view is torn down.
        presenter.detachView()
    }

    override fun getScreenName() = "MailLogin"

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // Only onTextChanged does anything: it sends the full current text, not just the changed
        // range, on every edit.
        binding.registerEmailEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                presenter.showMessage(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // The text is read when the button is clicked, and showEmail is called before
        // setAccepted(true).
        binding.registerEmailBtnOk.setOnClickListener { button ->
            presenter.showEmail(binding.registerEmailEdittext.text.toString())
            setAccepted(true)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): View {
        // Passing false keeps the view out of container here, and only the returned root is used;
        // binding is lateinit, so any override that touches it before this runs throws
        // UninitializedPropertyAccessException.
        binding = RegisterEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding.registerEmailBtnOk.isEnabled = isEnabled
    }

    override fun showPasswordHint() {
        // Each call builds a new focusable, auto-dismissing popup and shows it centred over the
        // fragment's root with a zero offset.
        val hintBinding = PopupHintBinding.inflate(layoutInflater)
        hintBinding.hintText.text = getString(StringResources2.register_privacy_policy_hint)
        val popupWindow = BasePopupWindow(
                hintBinding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                focusable = true,
        ).apply {
            animationStyle = AppStyles.common_hint_animation
            autoDismiss()
        }
        val rootView = binding.root
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0)
    }

    override fun showRegistrationStatus(
        isRegistered: Boolean,
        email: String?,
    ) {
        // The true branch puts the email into the subtitle and shows the enter-new-email option;
        // the false branch sets a fixed subtitle and hides that option.
        if (isRegistered) {
            binding.registerEmailSubtitle.text = getString(StringResources2.register_email_exist, email)
            binding.registerEmailEnterNewEmail.isVisible = true
        } else {
            binding.registerEmailSubtitle.setText(StringResources2.email_subscription_error_empty_email)
            binding.registerEmailEnterNewEmail.isVisible = false
        }

        // Create a SpannableString with clickable spans for privacy policy and terms of use.
        val spannable = createPolicyLinkText()

        // Set the formatted text to the subscribe check box.
        binding.registerEmailPrivacyPolicy.text = spannable
        // Without a movement method, the clickable spans in this text would not get taps.
        binding.registerEmailPrivacyPolicy.movementMethod = TextLinkMovementMethod()
        // This replaces any earlier listener, so showing the status more than once still leaves
        // one listener.
        binding.registerEmailPrivacyPolicy.setOnCheckedChangeListener { checkbox, isChecked ->
            presenter.setChecked(isChecked)
        }
    }

    /**
     * Builds the info text with both link labels filled in, then attaches a clickable span to each
     * label with SpanUtils; both links use the same normal and pressed colours.
     */
    private fun createPolicyLinkText(): SpannableString {
        val privacyPolicyText = getString(StringResources2.privacy_policy)
        val termsOfUseText = getString(StringResources2.terms_of_use)
        val infoText = getString(StringResources2.register_privacy_policy_info, privacyPolicyText, termsOfUseText)
        val spannable = SpannableString(infoText)

        // Define colors for the links.
        val linkColor = ContextCompat.getColor(requireContext(), ColorResources.register_link_color)
        val pressedColor = ContextCompat.getColor(requireContext(), ColorResources.register_link_pressed)

        // Set clickable spans for each link.
        SpanUtils.setClickableSpan(
            infoText,
            privacyPolicyText,
            spannable,
            PrivacyPolicyLinkSpan(linkColor, pressedColor, this),
        )
        SpanUtils.setClickableSpan(
            infoText,
            termsOfUseText,
            spannable,
            TermsOfUseLinkSpan(linkColor, pressedColor, this),
        )
        return spannable
    }

    override fun showLoading(inProgress: Boolean) {
        // This sets the same button that setSubmitEnabled controls, so whichever call comes last
        // decides whether it is enabled.
        binding.registerEmailBtnOk.isEnabled = !inProgress
        binding.registerEmailEdittext.isEnabled = !inProgress
    }

    override fun finishScreen() {
        close()
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun showError(errorMsg: String?) {
        // A null or empty message hides the error view, and any other text shows it; for example,
        // "Invalid email" makes it visible.
        binding.errorText.text = errorMsg
        binding.errorText.isVisible = !errorMsg.isNullOrEmpty()
    }

    /**
     * A clickable span for the privacy policy link.
     *
     * @param linkColor The color of the link.
     * @param pressedColor The color of the link when pressed.
     * @param fragment The MailLoginFragment instance.
     */
    class PrivacyPolicyLinkSpan(
        linkColor: Int,
        pressedColor: Int,
        private val fragment: MailLoginFragment,
    ) : ColorToggleSpan(linkColor, pressedColor) {

        /**
         * The span keeps a reference to the fragment so a click can reach its presenter.
         */
        override fun onClick(view: View) {
            fragment.presenter.hideLoading()
        }
    }

    /**
     * A clickable span for the terms of use link.
     *
     * @param linkColor The color of the link.
     * @param pressedColor The color of the link when pressed.
     * @param fragment The MailLoginFragment instance.
     */
    class TermsOfUseLinkSpan(
        linkColor: Int,
        pressedColor: Int,
        private val fragment: MailLoginFragment,
    ) : ColorToggleSpan(linkColor, pressedColor) {

        override fun onClick(view: View) {
            fragment.presenter.showLoading()
        }
    }
}
