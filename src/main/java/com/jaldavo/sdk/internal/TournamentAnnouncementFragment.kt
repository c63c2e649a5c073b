/*
 * A dialog fragment that shows a tournament announcement, with its content driven by an injected
 * presenter. onCreate reads the announcement type from the arguments. It builds a component
 * through the application context and injects the presenter. The view is bound and the presenter
 * is attached only after the view exists. The presenter then calls back to show the join state or
 * a cool-down timer, load an image or close the dialog, and it is detached when the fragment
 * detaches.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import java.io.File
import app.di.data.TournamentComponent
import app.tournament.announcement.TournamentAnnouncementPresenter
import app.tournament.announcement.TournamentAnnouncementView
import app.leaderboard.TournamentAnnouncementType
import app.ui.tournament.TournamentAnnouncementBinding

internal class TournamentAnnouncementFragment : BaseDialogFragment(),
    TournamentAnnouncementView {

    override val screenName: String
        get() = "ChampionshipInnactive"

    companion object {
        /**
         * Stores the type under the key "type", which onCreate reads back. The fragment therefore
         * needs these arguments before it is created.
         */
        fun createArguments(type: TournamentAnnouncementType): Bundle {
            val bundle = Bundle()
            bundle.putSerializable("type", type)
            return bundle
        }
    }

    /**
     * Set by component.inject in onCreate; reading it earlier throws.
     */
    lateinit var presenter: TournamentAnnouncementPresenter

    /**
     * Assigned in createContentView, so any presenter callback before the view is created would
     * throw.
     */
    private lateinit var vb: TournamentAnnouncementBinding

    override fun isFullScreen(): Boolean = false
    override fun shouldDimBackground(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set, and the cast fails when "type" is
        // absent or of another type.
        val type = requireArguments().getSerializable("type") as TournamentAnnouncementType
        // The application context must implement TournamentComponentProvider, or this cast throws
        // a ClassCastException.
        val component: TournamentComponent =
            (requireContext().applicationContext as TournamentComponentProvider).visitModuleZ(
                TournamentComponentArgs(
                    feedbackComponent = holderX.from(this),
                    type = type
                )
            )
        component.inject(this)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = TournamentAnnouncementBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching after the binding exists means the presenter's calls back to the view can use
        // vb.
        presenter.attachView(this)
        vb.confirmButton.setOnClickListener(this::onJoinClicked)
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
    }

    private fun onJoinClicked(v: View) {
        presenter.onJoin()
    }

    /**
     * Formats the title template with the level text and colours that substring. It also hides the
     * timer and message, so the title is the only text left visible.
     */
    override fun showJoinState() {
        val level: String = StringResources2.tournament_announcement_join_level.getString()
        val title = StringResources2.tournament_announcement_join_title.getString()
            .format(level)
        vb.title.highlightSubstring(
            substring = level,
            fullText = title,
            textColor = ColorResources2.tournament_announcement_join_level.getColor()
        )
        vb.timer.isVisible = false
        vb.message.isVisible = false
    }

    /**
     * Sets the cool-down title and message and starts the timer from the given time. It does not
     * change whether the timer and message are visible.
     */
    override fun showCoolDown(coolDownTime: Long) {
        vb.title.setText(StringResources2.tournament_announcement_title)
        vb.message.setText(StringResources2.tournament_announcement_message)
        vb.timer.start(coolDownTime)
    }

    /**
     * Shows the empty preview drawable while loading, then scales the file to the view size and
     * crops it to fill the image.
     */
    override fun loadImage(image: File) {
        Picasso.get()
            .load(image)
            .placeholder(DrawableRes.puzzle_selector_empty_preview)
            .fit()
            .centerCrop()
            .into(vb.image)
    }

    /**
     * The presenter asks for the dialog to close, and it is closed.
     */
    override fun onClose() {
        close()
    }

}
