/*
 * A non-full-screen, undimmed dialog that shows agreement text with tappable links, a cancel
 * button and a continue button. Continuing records the agreement in GameSettings, dismisses the
 * dialog and then notifies the target fragment through ShareAgreementListener. Cancelling only
 * dismisses.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

internal class ShareAgreementDialog : BaseDialogFragment() {

    private lateinit var binding: ShareAgreementBinding

    private var listener: ShareAgreementListener? = null

    override fun isFullScreen(): Boolean = false

    override fun shouldDimBackground() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast leaves listener null when there is no target, so onAgreed is skipped;
        // a target that doesn't implement the interface makes the cast throw.
        listener = targetFragment as ShareAgreementListener?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so links in agreementContent's text respond to taps.
        binding.agreementContent.movementMethod = LinkMovementMethod.getInstance()
        // Dismissing through cancelButton leaves the agreement unmarked.
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.continueButton.setOnClickListener {
            // Saved before the listener runs, so the flag is already set when onAgreed is called.
            GameSettings.getInstance().saveVelraNoAgreementShowed()
            dismiss()
            listener?.onAgreed()
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ShareAgreementBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun getScreenName() = "DialogShareAgreement"

    /**
     * Implemented by the target fragment that acts once the user continues.
     */
    interface ShareAgreementListener {
        fun onAgreed()
    }
}
