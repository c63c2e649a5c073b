/*
 * A full-screen dialog without blur for editing the tournament profile name. It acts as the
 * passive view of a presenter that is injected in onCreate. Clicks and every text change go to the
 * presenter, which decides when confirm is enabled and when the dialog closes. The dialog must be
 * hosted by a parent fragment that implements TournamentProfileNameListener, and that fragment
 * receives the confirmed name.
 */
package app.ui.tournament2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.tournament.TournamentProfileNameBinding
import app.di.data.TournamentComponent
import app.di.tournamentprofile2.TournamentProfileNameModule
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.NameInputFilter
import javax.inject.Inject

class TournamentProfileNameDialog : BaseDialogFragment(), TournamentProfileNameView {

    @Inject
    lateinit var presenter: TournamentProfileNamePresenterContract

    private lateinit var vb: TournamentProfileNameBinding
    override fun isBlurEnabled() = false

    override fun isFullScreen() = true

    private fun onCloseClicked(view: View) {
        presenter.onCloseClick()
    }

    private fun onConfirmClicked(view: View) {
        // Sends the raw, untrimmed field text, and the presenter ignores it unless the name is
        // valid.
        presenter.onConfirm(vb.nameEditText.text.toString())
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        vb.confirmButton.isEnabled = enabled
    }

    override fun isConfirmEnabled(): Boolean = vb.confirmButton.isEnabled

    override fun init(name: String) {
        vb.nameEditText.setText(name)
    }

    override fun exit() {
        close()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = TournamentProfileNameBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun getDialogName(): String {
        return "TournamentProfileName"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if there is no parent fragment or if the parent does not implement the
        // listener. The application context must likewise implement TournamentComponent. Injection
        // happens here so the presenter exists before onViewCreated uses it.
        val nameListener = parentFragment as TournamentProfileNameListener
        (requireContext().applicationContext as TournamentComponent)
            .createTournamentProfileNameComponent(TournamentProfileNameModule(lifecycleScope, nameListener))
            .inject(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with attachView in onViewCreated, so the presenter stops driving this view once
        // the dialog detaches.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching first fills the field and sets the confirm state. The text watcher is added
        // afterwards, so that first setText never reaches onEditName.
        presenter.attachView(this)

        vb.closeButton.setOnClickListener(this::onCloseClicked)
        vb.nameEditText.apply {
            // Appends the name filter to any existing filters instead of replacing them.
            filters = filters.plus(NameInputFilter())
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Runs on every edit, so the enabled state of the confirm button follows
                    // validity as the user types.
                    presenter.onEditName(text.toString())
                }
            })
            requestFocus()
        }
        vb.confirmButton.setOnClickListener(this::onConfirmClicked)
    }
}
