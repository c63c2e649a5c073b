/*
 * Full-screen, non-cancelable dialog that acts as the view. onCreate reads the start type from the
 * arguments and injects the presenter through a component built from the fragment's lifecycle
 * scope and that type. onViewCreated attaches the presenter and wires the three buttons to it, and
 * onDetach detaches it. The presenter calls back init to load the greeting image and choose the
 * texts by type, accept to mark the action accepted, and exit to close. Arguments must come from
 * createBundle, because onCreate requires the type key.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.squareup.picasso.Picasso
import com.jaldavo.sdk.internal.TournamentStartBinding
import java.io.File
import javax.inject.Inject
import app.leaderboard.TournamentStartType
import app.di.data.TournamentComponent
import app.di.tournament2.TournamentStartModule

class TournamentStartDialog : BaseDialogFragment(), TournamentStartView {
    @Inject
    lateinit var presenter: TournamentStartPresenter
    private lateinit var vb: TournamentStartBinding

    override fun getDialogName() = "ChampionshipInfo"
    override fun isBlurEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments are set, and the cast throws if KEY_TYPE is
        // absent or holds another type.
        val type = requireArguments().getSerializable(KEY_TYPE) as TournamentStartType
        (requireContext().applicationContext as TournamentComponent)
            .createTournamentStartComponent(TournamentStartModule(lifecycleScope, type))
            .inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // init, called from attachView, writes into vb, so vb must be set before onViewCreated
        // attaches the presenter.
        vb = TournamentStartBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // Back presses and outside taps don't dismiss the dialog; only the close button or a
        // presenter exit close it.
        isCancelable = false
        vb.infoButton.setOnClickListener { presenter.onInfoClick() }
        vb.closeButton.setOnClickListener { presenter.onCloseClick() }
        vb.confirmButton.setOnClickListener { presenter.onStartClick() }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
    }

    override fun setConfirmEnabled(isEnabled: Boolean) {
        vb.confirmButton.isEnabled = isEnabled
    }

    override fun init(type: TournamentStartType, image: File) {

        // The image loads first, then the title and message texts are set for the given type.
        image.loadPreview()

        when (type) {
            TournamentStartType.JOIN -> initJoin()
            TournamentStartType.NEXT -> showNextMessage()
        }
    }

    private fun File.loadPreview(){
        // The placeholder shows until the file loads; fit waits for the image view's size and
        // centerCrop fills it.
        Picasso.get()
            .load(this)
            .placeholder(R.drawable.puzzle_selector_empty_preview)
            .fit()
            .centerCrop()
            .into(vb.image)
    }

    private fun initJoin() {
        vb.messageTitleText.setText(R.string.tournament_start_message_title)
        vb.messageText.setText(R.string.tournament_start_join_message)
    }

    private fun showNextMessage() {
        vb.messageTitleText.setText(R.string.tournament_start_next_message_title)
        vb.messageText.setText(R.string.tournament_start_next_message)
    }

    override fun exit() {
        close()
    }

    override fun accept() {
        setActionAccepted(true)
    }

    companion object {
        /**
         * Shared by createBundle and onCreate, so both must use this same key.
         */
        private const val KEY_TYPE = "type"

        @JvmStatic
        fun createBundle(type: TournamentStartType): Bundle {
            return Bundle().apply {
                putSerializable(KEY_TYPE, type)
            }
        }
    }
}
