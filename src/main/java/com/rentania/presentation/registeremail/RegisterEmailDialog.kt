/*
 * Lets the user register an email address in a dialog that is not full-screen. After injection and
 * attachView, every text edit, the OK click with the field's contents, and the consent checkbox
 * state go to the presenter. The presenter replies through RegisterEmailView: it enables OK, locks
 * input during a request, shows errors or a privacy hint popup, sets the subtitle and consent
 * text, and closes the dialog. The consent text has clickable spans for the privacy policy and
 * terms of use, and both report back to the presenter.
 */
package com.rentania.presentation.registeremail

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow
import com.rentania.utils.SpanHelper
import app.ui.binding3.TutorialPuzzlesSelectorHintBinding
import javax.inject.Inject
import di.registeremail.RegisterEmailComponentFactory
import di.registeremail.RegisterEmailModule
import app.binding3.RegisterEmailBinding
import ui.spans.TouchableSpan
import ui.spans.TouchableSpanMovement
import com.jaldavo.sdk.internal.ResourceIdHolder

class RegisterEmailDialog : BaseDialogFragment(),
        RegisterEmailView {

    @Inject
    lateinit var presenter: RegisterEmailPresenter
    private lateinit var binding: RegisterEmailBinding

    // Consent text with clickable privacy policy and terms of use links
    private val privacyPolicyText: SpannableString
        get() {
            // Rebuilt on every read. Each label string goes both into the formatted sentence and
            // into its createSpan call below.
            val privacyPolicy = getString(StringResourceIds.privacy_policy)
            val termsOfUse = getString(StringResourceIds.terms_of_use)
            val privacyPolicyText = getString(
                    StringResourceIds.register_privacy_policy_info, privacyPolicy, termsOfUse)

            val ps = SpannableString(privacyPolicyText)

            // Normal and pressed link colours are shared by both spans. requireContext throws if
            // the fragment is detached, so this getter is only safe to read while the view exists.
            val color = ContextCompat.getColor(requireContext(), ResourceIdHolder.register_link_color)
            val pressedColor = ContextCompat.getColor(requireContext(), ResourceIdHolder.register_link_pressed)

            SpanHelper.createSpan(privacyPolicyText, privacyPolicy, ps, object :
                    TouchableSpan(color, pressedColor) {
                override fun onClick(view: View) {
                    // The span only notifies the presenter; the dialog opens nothing itself.
                    presenter.onClickPrivacyPolicy()
                }
            })
            SpanHelper.createSpan(privacyPolicyText, termsOfUse, ps, object :
                    TouchableSpan(color, pressedColor) {
                override fun onClick(view: View) {
                    presenter.onClickTermsOfUse()
                }
            })

            return ps
        }

    override fun getContentView(inflater: LayoutInflater,
                                container: ViewGroup): View {
        binding = RegisterEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun isFullScreen() = false

    override fun getDialogName() = "MailLogin"

    /**
     * Same injection pattern as the other dialogs: the application must implement
     * RegisterEmailComponentFactory, and the module gets this fragment's lifecycleScope.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as RegisterEmailComponentFactory)
                .createRegisterEmailComponent(RegisterEmailModule(lifecycleScope))
                .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated.
        presenter.detachView()
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        // Only onTextChanged reports, and it sends the whole current text each time. Typing "a@b"
        // sends "a", then "a@", then "a@b".
        binding.registerEmailEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                presenter.onTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.registerEmailBtnOk.setOnClickListener(::handleOkClick)
    }

    /**
     * This and showRequestInProgress both write the OK button's isEnabled, so the last call wins.
     * showRequestInProgress(false) re-enables OK even after setOkButtonEnabled(false).
     */
    override fun setOkButtonEnabled(enabled: Boolean) {
        binding.registerEmailBtnOk.isEnabled = enabled
    }

    override fun showRequestInProgress(inProgress: Boolean) {
        binding.registerEmailBtnOk.isEnabled = !inProgress
        binding.registerEmailEdittext.isEnabled = !inProgress
    }

    override fun closePopup() {
        close()
    }

    override fun showPrivacyPolicyHint() {

        // Reuses the tutorial hint layout with its own text. It is wrapped to content size and
        // shown centred over the dialog root with zero offsets.
        val content = TutorialPuzzlesSelectorHintBinding.inflate(layoutInflater)
        content.text.text = getString(StringResourceIds.register_privacy_policy_hint)

        val popupWindow = BasePopupWindow(content.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.animationStyle = StyleAndStringResources.common_hint_animation
        popupWindow.autoDismiss()
        popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    override fun showError(errorMsg: String?) {
        // The text is assigned even when null or empty, which clears an old message while the view
        // is hidden.
        binding.errorText.text = errorMsg
        binding.errorText.visibility = if (errorMsg.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * When registered, the subtitle shows the existing email and the enter-new-email view appears;
     * otherwise that view is hidden. Every call rebuilds the consent text and reinstalls its
     * movement method and checkbox listener.
     */
    override fun updateSubtitleText(isRegistered: Boolean, email: String?) {
        if (isRegistered) {
            binding.registerEmailSubtitle.text = getString(StringResourceIds.register_email_exist, email)
            binding.registerEmailEnterNewEmail.visibility = View.VISIBLE
        } else {
            binding.registerEmailSubtitle.setText(StringResourceIds.email_subscription_error_empty_email)
            binding.registerEmailEnterNewEmail.visibility = View.GONE
        }

        binding.registerEmailPrivacyPolicy.run {
            text = privacyPolicyText
            // Clickable spans receive touches only with a movement method set on the TextView.
            movementMethod = TouchableSpanMovement()
            setOnCheckedChangeListener(::handlePrivacyCheckChanged)
        }
    }

    private fun handleOkClick(view: View) {
        // The email is read from the field at click time, not taken from the last onTextChanged
        // value. The dialog is marked accepted but not closed here; closing comes through
        // closePopup.
        val email = binding.registerEmailEdittext.text.toString()
        presenter.onClickOk(email)
        setActionAccepted(true)
    }

    private fun handlePrivacyCheckChanged(button: CompoundButton, isChecked: Boolean) {
        // Only forwards the new checked state; any enabling of OK is decided by the presenter.
        presenter.setPrivacyPolicyChecked(isChecked)
    }
}
