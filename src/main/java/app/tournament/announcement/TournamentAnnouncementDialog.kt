/*
 * Shows a tournament announcement dialog whose content is driven by a presenter. The announcement
 * type travels in the fragment arguments under the key "type". onCreate reads it, builds an
 * injection component from the application context and has the presenter injected. onViewCreated
 * attaches the view, and the presenter then calls back into initImage and either initJoin or
 * initNext. The confirm button forwards to the presenter, which calls exit to close, and onDetach
 * detaches the presenter.
 */
package app.tournament.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.di.data.TournamentComponent
import app.di.tournament.TournamentAnnouncementModule
import app.leaderboard.TournamentAnnouncementType
import app.tournament.Color2
import app.ui.tournament.TournamentAnnouncementBinding
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.getResColor
import com.rentania.utils.getResString
import com.jaldavo.sdk.internal.highlightSubstring
import com.squareup.picasso.Picasso
import java.io.File

class TournamentAnnouncementDialog : BaseDialogFragment(), TournamentAnnouncementView {

    companion object {

        /**
         * Arguments for a new dialog; the type must be set here because onCreate reads it back
         * with requireArguments and a cast.
         */
        @JvmStatic
        fun createBundle(type: TournamentAnnouncementType): Bundle =
            Bundle().apply {
                putSerializable("type", type)
            }
    }

    /**
     * Set by the component's inject call in onCreate; reading it before then throws.
     */
    lateinit var presenter: TournamentAnnouncementPresenter

    /**
     * Assigned in getContentView, so the init callbacks work only once the content view has been
     * inflated.
     */
    private lateinit var viewBinding: TournamentAnnouncementBinding

    private fun onConfirmClicked(view: View) = presenter.onConfirmClick()

    override fun exit() = close()

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        viewBinding = TournamentAnnouncementBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun getDialogName(): String = "ChampionshipInnactive"

    /**
     * Loads the file into the image view, showing a placeholder while loading and cropping the
     * picture to fill the view's bounds.
     */
    override fun initImage(image: File) {
        Picasso.get().load(image)
            .placeholder(DrawableResourceIds.puzzle_selector_empty_preview)
            .fit()
            .centerCrop()
            .into(viewBinding.image)
    }

    /**
     * Formats the join level text into the title template, then colors that level inside the
     * title; timer and message are hidden because only the title applies to joining.
     */
    override fun initJoin() {
        val level = getResString(StringResourceIds.tournament_announcement_join_level)
        val title = String.format(getResString(StringResourceIds.tournament_announcement_join_title), level)
        viewBinding.titleText.highlightSubstring(title, level, getResColor(Color2.tournament_announcement_join_level))
        viewBinding.timer.visibility = View.GONE
        viewBinding.messageText.visibility = View.GONE
    }

    /**
     * The cooldown value goes to the timer as is, and title and message get fixed texts.
     */
    override fun initNext(coolDownTime: Long) {
        viewBinding.titleText.setText(StringResourceIds.tournament_announcement_title)
        viewBinding.messageText.setText(StringResourceIds.tournament_announcement_message)
        viewBinding.timer.start(coolDownTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the argument is missing or holds another type.
        val type = requireArguments().getSerializable("type") as TournamentAnnouncementType
        // The application object must implement TournamentComponent or the cast throws;
        // lifecycleScope ties the presenter's coroutines to this fragment's lifecycle.
        requireContext().applicationContext.let { it as TournamentComponent }
            .createTournamentAnnouncementComponent(TournamentAnnouncementModule(lifecycleScope, type))
            .inject(this)
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter fills the view from within attachView, so this call needs viewBinding to
        // be set already.
        presenter.attachView(this)

        viewBinding.confirmButton.setOnClickListener(::onConfirmClicked)
    }

    override fun isBlurEnabled() = false
    override fun isFullScreen() = false
}
