/*
 * A full-screen dialog that offers ways to save progress: by email, with Google games sign-in or
 * with Facebook. onCreate injects the presenter from a component built on the application context.
 * That must happen before onViewCreated, which attaches the presenter and forwards each button
 * click to it. The presenter then drives the view through init, setGoogleGamesUI and
 * setFacebookUI, which show or hide the login buttons. onDestroyView detaches the presenter, so
 * its login listeners stop calling into this fragment.
 */
package com.rentania.presentation.saveprogress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding3.SaveProgressBinding
import app.saveprogress.SaveProgressModule
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import di.registeremail.RegisterEmailComponentFactory
import javax.inject.Inject

class SaveProgressDialog : BaseDialogFragment(), SaveProgressView {

    @Inject
    lateinit var presenter: SaveProgressPresenter

    /**
     * Set only in getContentView; the click wiring and the visibility setters read it and would
     * throw if called before the view exists.
     */
    lateinit var vb: SaveProgressBinding

    override fun getDialogName() = "SaveProgressPopup"

    override fun isFullScreen() = true

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = SaveProgressBinding.inflate(inflater, container, false)
        this.vb = binding
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context must implement RegisterEmailComponentFactory, or this cast
        // throws. The module gets the fragment's lifecycleScope, so presenter coroutines end with
        // the fragment.
        val component =
            (requireContext().applicationContext as RegisterEmailComponentFactory)
                .createSaveProgressComponent(SaveProgressModule(lifecycleScope))
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching after super removes the presenter's login listeners, so later login events no
        // longer reach this fragment's views.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attach comes before the click listeners are set; the presenter fills in button
        // visibility later from a coroutine, through init.
        presenter.attachView(this)
        vb.closeButton.setOnClickListener { onCloseButtonClick(it) }
        vb.emailButton.setOnClickListener { onEmailButtonClick(it) }
        vb.googleButton.setOnClickListener { onGoogleButtonClick(it) }
        vb.facebookButton.setOnClickListener { onFacebookButtonClick(it) }
    }

    private fun onCloseButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Close is handled here directly and does not go through the presenter, so no analytics
        // event is sent for it.
        close()
    }

    private fun onEmailButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onClickBtnEmail()
    }

    private fun onGoogleButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onClickBtnGoogle()
    }

    private fun onFacebookButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onClickBtnFacebook()
    }

    /**
     * Each social button is shown only while its account is not logged in. For example, init(true,
     * false, true) hides Google with GONE, shows Facebook, and leaves the email slot empty but
     * still sized.
     */
    override fun init(
        isGoogleGamesLogged: Boolean,
        isFacebookLogged: Boolean,
        isEmailVerified: Boolean
    ) {
        vb.facebookButton.visibility = if (!isFacebookLogged) View.VISIBLE else View.GONE
        vb.googleButton.visibility = if (!isGoogleGamesLogged) View.VISIBLE else View.GONE
        // INVISIBLE keeps the button's space in the layout
        vb.emailButton.visibility = if (isEmailVerified) View.INVISIBLE else View.VISIBLE
    }

    override fun setGoogleGamesUI(isLogged: Boolean) {
        // Applies the same rule as init for a single provider: setGoogleGamesUI(true) gives GONE
        // and false gives VISIBLE.
        vb.googleButton.visibility = if (!isLogged) View.VISIBLE else View.GONE
    }

    override fun setFacebookUI(isLogged: Boolean) {
        vb.facebookButton.visibility = if (!isLogged) View.VISIBLE else View.GONE
    }

}
