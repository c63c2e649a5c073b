/*
 * Shows a small, unblurred dialog with agreement text whose links respond to taps. Cancel only
 * closes it. Continue stores a flag in GameSettings, closes the dialog, then notifies the target
 * fragment through OnAgreedListener.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ShareAgreementBinding
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment

class ShareAgreementDialog : BaseDialogFragment() {
    private lateinit var vb: ShareAgreementBinding

    private var listener: OnAgreedListener? = null

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onAgreeClick(v: View) {
        // The flag is saved before the listener runs, so code reacting to onAgreed already finds
        // it stored.
        GameSettings.getInstance().saveVelraNoAgreementShowed()
        dismiss()
        listener?.onAgreed()
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = ShareAgreementBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun getDialogName(): String {
        return "DialogShareAgreement"
    }

    override fun isBlurEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is nullable, so a missing target fragment leaves listener null. A target that
        // does not implement OnAgreedListener throws ClassCastException here.
        listener = targetFragment as OnAgreedListener?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // vb is assigned in getContentView, so this relies on that call having run before
        // onViewCreated.
        vb.agreementContent.movementMethod = LinkMovementMethod.getInstance()

        vb.cancelButton.setOnClickListener { v: View -> onCancelClick(v) }
        vb.continueButton.setOnClickListener { v: View -> onAgreeClick(v) }
    }

    interface OnAgreedListener {
        fun onAgreed()
    }
}
