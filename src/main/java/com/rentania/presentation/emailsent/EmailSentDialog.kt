/*
 * Shows a small dialog with the user's email address and an OK button that closes it. onCreate
 * builds the injection graph from the application, handing it the dialog's lifecycleScope. The
 * layout is inflated in getContentView. The presenter is then attached in onViewCreated and
 * detached in onDestroyView. The presenter supplies the address through showEmail.
 */
package com.rentania.presentation.emailsent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding3.EmailSentBinding
import app.emailsent.di.EmailSentModule
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import di.registeremail.RegisterEmailComponentFactory
import javax.inject.Inject
class EmailSentDialog: BaseDialogFragment(), EmailSentView {

    /**
     * Set by the inject call in onCreate; any access before that throws because it is lateinit.
     */
    @Inject
    lateinit var presenter: EmailSentPresenter
    /**
     * Assigned only in getContentView; onViewCreated and showEmail use it, so the layout must be
     * inflated before either runs.
     */
    private lateinit var viewBinding: EmailSentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireContext().applicationContext as RegisterEmailComponentFactory)
            .createEmailSentComponent(
                EmailSentModule(lifecycleScope),
            ).inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching lets the presenter's pending email load find no view instead of touching a
        // destroyed layout.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching starts the email load, so each new view triggers a fresh fetch.
        presenter.attachView(this)
        viewBinding.emailSentBtnOk.setOnClickListener(::onCloseClick)
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun getDialogName(): String {
        return "EmailSent"
    }

    override fun showEmail(email: String?) {
        // A null email leaves the address field empty.
        viewBinding.emailSentAddress.text = email
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // Not attached to the container here; only the root view is returned as the dialog's
        // content.
        viewBinding = EmailSentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    private fun onCloseClick(view: View) {
        close()
    }
}
