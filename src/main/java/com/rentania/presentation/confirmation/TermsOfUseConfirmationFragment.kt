/*
 * Shows a dialog that cannot be cancelled and asks the user to accept the terms. The terms-of-use
 * and privacy-policy phrases sit inside one formatted sentence and are made bold and tappable.
 * onCreate injects the presenter from a component that the application context builds with this
 * fragment's lifecycleScope. onViewCreated attaches the view and builds the text, and
 * onDestroyView detaches it. Link taps and the confirm button go to the presenter, which answers
 * through setConfirmationEnabled and exit.
 */
package com.rentania.presentation.confirmation

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import injection.melritec.TermsOfUseConfirmationComponentProvider
import injection.melritec.TermsOfUseConfirmationModule
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.getResColor
import databinding.TermsOfUseConfirmationBinding
import javax.inject.Inject
import ui.spans.TouchableSpan
import ui.spans.TouchableSpanMovement

class TermsOfUseConfirmationFragment : BaseDialogFragment(), TermsOfUseConfirmationView {

    @Inject
    lateinit var presenter: TermsOfUseConfirmationPresenter

    override fun getDialogName(): String = "TermsOfUse"
    override fun isFullScreen(): Boolean = false

    private lateinit var binding: TermsOfUseConfirmationBinding

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = TermsOfUseConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onViewCreated uses presenter. The cast throws ClassCastException if the
        // application does not implement the provider.
        requireContext().applicationContext
            .let { it as TermsOfUseConfirmationComponentProvider }
            .createTermsOfUseConfirmationComponent(TermsOfUseConfirmationModule(lifecycleScope))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated so the presenter stops calling into this view
        // once its layout is gone.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)
        val termsOfUseText = getString(StringResourceIds.terms_of_use_confirmation_terms_of_use)
        val privacyPolicyText = getString(StringResourceIds.terms_of_use_confirmation_privacy_policy)

        // Both phrases are passed as format arguments, so they appear word for word in the result
        // and applyLinkSpan can find them by search.
        val spannableString = getString(
            StringResourceIds.terms_of_use_confirmation_text, termsOfUseText, privacyPolicyText
        ).let { SpannableString(it) }


        applyLinkSpan(
            spannableString,
            spannableString.toString(),
            termsOfUseText
        ) { presenter.onTermsOfUseClick() }
        applyLinkSpan(
            spannableString,
            spannableString.toString(),
            privacyPolicyText
        ) { presenter.onPrivacyPolicyClick() }

        binding.termsText.text = spannableString
        binding.termsText.movementMethod = TouchableSpanMovement()

        // Set up button listeners
        binding.confirmButton.setOnClickListener {
            presenter.onConfirmClick()
        }

        // Back press and outside taps do not dismiss the dialog, so exit is the only way out shown
        // here.
        setCancelable(false)
    }

    override fun setConfirmationEnabled(enabled: Boolean) {
        binding.confirmButton.isEnabled = enabled
    }

    override fun exit(isAccepted: Boolean) {
        setActionAccepted(isAccepted)
        close()
    }


    private fun applyLinkSpan(spannableString: SpannableString, text: String, term: String, afterClick: () -> Unit) {
        val normalColor = getResColor(ColorResourceIds.common_popup_text_color)
        val touchedColor = getResColor(ColorResourceIds.black)
        val termsLinkSpan = TermsLinkSpan(normalColor, touchedColor, afterClick)

        // indexOf marks the first match only. Example: in "Accept Terms and Privacy", the term
        // "Terms" gives start 7 and end 12. If the phrase is missing, start is -1 and setSpan
        // throws.
        val start = text.indexOf(term)
        val end = start + term.length
        spannableString.setSpan(termsLinkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Sends the span's click to the given lambda. The two colours go to TouchableSpan for the
     * normal and touched states.
     */
    private class TermsLinkSpan(normalColor: Int, touchedColor: Int, private val action: () -> Unit) :
        TouchableSpan(normalColor, touchedColor) {

        override fun onClick(widget: View) {
            action.invoke()
        }
    }
}
