package com.jaldavo.sdk.internal

import app.binding3.EmailSentBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class EmailSubscriptionSuccessDialog : BaseDialogFragment() {

    /**
     * Set in createContentView, which must run before onViewCreated uses it.
     */
    private lateinit var vb: EmailSentBinding
    private var email: String = ""

    private fun onCloseClicked(v: View) {
        close()
    }

    override fun getScreenName(): String {
        return "EmailSubscriptionSuccessDialogFragment"
    }

    override fun isFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments or the key, an empty email is shown.
        email = arguments?.getString(KEY_EMAIL) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSendEvents(false)
        vb.emailSentAddress.text= email

        vb.emailSentBtnOk.setOnClickListener(::onCloseClicked)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // Not attached to the container here; the root is returned instead.
        vb = EmailSentBinding.inflate(inflater, container, false)
        return vb.root
    }

    companion object {

        private const val KEY_EMAIL = "email_key"


        /**
         * The email is read back in onCreate under KEY_EMAIL, so both sides must use the same key.
         */
        fun createArguments(email: String): Bundle {
            return Bundle().apply {
                putString(KEY_EMAIL, email)
            }
        }
    }

}
