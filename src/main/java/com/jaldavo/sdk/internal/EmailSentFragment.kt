/*
 * Shows a non-fullscreen dialog that displays an email address from its presenter and closes when
 * OK is pressed. onCreate injects the presenter through a registration component, onViewCreated
 * attaches it, and onDestroyView detaches it. onEmailChanged writes into the binding, so it relies
 * on createContentView having run.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import app.di4.SessionFactory

internal class EmailSentFragment : BaseDialogFragment(), EmailListener {

    override val isFullScreen = false

    override val screenName: String
        get() = "EmailSent"

    @Inject
    lateinit var presenter: EmailSentPresenter

    private lateinit var vb: FragmentEmailSentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as RegistrationComponentProvider)
            .createRegistrationComponent(
                SessionFactory(ComponentFactory2.create(this))
            )
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        vb.okButton.setOnClickListener(::onCloseClicked)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = FragmentEmailSentBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onEmailChanged(email: String?) {
        // A null email leaves the address text view empty.
        vb.emailSentAddress.text = email
    }

    /**
     * The view argument is ignored, and a click only calls close.
     */
    private fun onCloseClicked(view: View) {
        close()
    }
}
