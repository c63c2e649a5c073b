/*
 * A full-screen, undimmed dialog where the user types a tournament profile name. The presenter is
 * injected in onCreate, attached when the view exists and detached on detach. Every edit is
 * forwarded to the presenter, and the presenter answers through the callbacks by setting the text,
 * toggling the confirm button or closing the dialog.
 */
package com.jaldavo.sdk.internal

import app.ui.tournament.TournamentProfileNameBinding
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.utils.NameInputFilter
import app.ui.tournament2.TournamentProfileNameListener
import app.di.tournamentprofile2.TournamentProfileNameModule

class TournamentProfileNameDialog : BaseDialogFragment(), SettingsCallback {

    private lateinit var vb: TournamentProfileNameBinding
    lateinit var presenter: NameDialogCallbacks

    override fun isFullScreen(): Boolean = true
    override fun shouldDimBackground(): Boolean = false
    override val screenName: String = "TournamentProfileName"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast throws unless the dialog is hosted by a parent fragment implementing this
        // listener. The application context must likewise implement the component provider.
        val listener = parentFragment as TournamentProfileNameListener
        (requireContext().applicationContext as TournamentComponentProvider)
            .profileNameDialogComponent(TournamentProfileNameModule(ComponentFactory2.create(this), listener))
            .inject(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Detaching here pairs with attachView in onViewCreated.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        vb.closeButton.setOnClickListener(::onCloseClicked)
        with (vb.nameEditText) {
            // The filter is appended to any existing filters rather than replacing them.
            filters += NameInputFilter()
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // This fires on each keystroke with the whole current text, not just the
                    // changed range.
                    presenter.onNameSubmitted(s.toString())
                }
            })
            requestFocus()
        }
        vb.confirmButton.setOnClickListener(::onConfirmClicked)
    }

    override fun onNameSelected(name: String) {
        // setText also fires the text watcher above, so the new name is reported back to the
        // presenter.
        vb.nameEditText.setText(name)
    }

    override fun onToggled(value: Boolean) {
        // The presenter decides whether a name is acceptable, and this only mirrors its verdict on
        // the button.
        vb.confirmButton.isEnabled = value
    }

    override fun onCancel() {
        close()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // vb is assigned only here, so the view callbacks assume this runs before onViewCreated.
        vb = TournamentProfileNameBinding.inflate(inflater, container, false)
        return vb.root
    }

    private fun onCloseClicked(view: View) {
        presenter.onCloseClick()
    }

    private fun onConfirmClicked(view: View) {
        // The text is read at click time, so it reflects the filtered field contents.
        presenter.onNameChanged(vb.nameEditText.text.toString())
    }
}
