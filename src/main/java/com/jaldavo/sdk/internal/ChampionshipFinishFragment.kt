/*
 * Shows the end-of-tournament result dialog: three league icons (previous, current, next), a
 * title, arrows, a message, a reward icon and a continue button. onCreate reads the arguments
 * built by Factory.createArguments and injects the presenter, and onViewCreated attaches that
 * presenter, which drives the view through setData and the PlaybackController4 callbacks. setData
 * must run before any league animation, because it fills the lateinit data and the three league
 * view fields. Each animation uses a delayed transition to move the same three views between a
 * raised center slot and two scaled, offset side slots, and a side view is reused for the opposite
 * slot rather than new views being created.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.squareup.picasso.Picasso
import java.io.File
import javax.inject.Inject
import app.leaderboard.League
import app.leaderboard.TournamentReward
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result.TournamentResultData

class ChampionshipFinishFragment : BaseDialogFragment(), PlaybackController4 {

    companion object Factory {

        /**
         * The keys written here must match the ones onCreate reads, because onCreate casts each
         * value without a null check.
         */
        fun createArguments(resultType: TournamentResult, league: League, position: Int) =
            Bundle().apply {
                putSerializable("result_type", resultType)
                putSerializable("league", league)
                putInt("position", position)
            }
    }

    @Inject
    lateinit var presenter: ChampionshipFinishPresenter

    override val screenName: String
        get() = "ChampionshipFinish"

    private lateinit var vb: ChampionshipFinishBinding

    private var rightShineAnimator: Animator? = null
    private var leftShineAnimator: Animator? = null

    private lateinit var data: TournamentResultData

    private lateinit var centerLeague: View
    private lateinit var leftLeague: View
    private lateinit var rightLeague: View

    /**
     * Chooses the title string by result, and the when covers every TournamentResult case.
     */
    private fun TournamentResult.resolveTitleText(): Int {
        return when (this) {
            TournamentResult.UP      -> StringRes.tournament_result_up_message_title
            TournamentResult.DOWN    -> StringRes.tournament_result_down_message_title
            TournamentResult.SAME    -> StringRes.tournament_result_same_message_title
        }
    }

    /**
     * A non-null reward takes priority over the result, so any reward shows the claim text
     * whatever the result is.
     */
    private fun resolveButtonText(result: TournamentResult, reward: TournamentReward?): Int {
        reward?.let { return StringRes.tournament_result_claim_reward_button }

        return when (result) {
            TournamentResult.UP   -> StringRes.tournament_result_up_button
            TournamentResult.DOWN -> StringRes.tournament_result_down_button
            TournamentResult.SAME -> StringRes.tournament_result_same_button
        }
    }

    /**
     * Only SAME hides the arrows. UP and DOWN both show the arrows and differ only in the
     * drawable.
     */
    private fun ChampionshipFinishBinding.updateArrows(resultType: TournamentResult) {
        when (resultType) {
            TournamentResult.UP -> {
                arrowLeft.visibility = View.VISIBLE
                arrowRight.visibility = View.VISIBLE

                arrowLeft.setImageResource(TournamentDrawables.tournament_result_arrow_up)
                arrowRight.setImageResource(TournamentDrawables.tournament_result_arrow_up)
            }
            TournamentResult.DOWN -> {
                arrowLeft.visibility = View.VISIBLE
                arrowRight.visibility = View.VISIBLE

                arrowLeft.setImageResource(TournamentDrawables.tournament_result_arrow_down)
                arrowRight.setImageResource(TournamentDrawables.tournament_result_arrow_down)
            }
            TournamentResult.SAME -> {
                arrowLeft.visibility = View.GONE
                arrowRight.visibility = View.GONE
            }
        }
    }

    /**
     * Caches the three container roots into the lateinit league fields, which every later
     * animation uses, and puts them in their starting slots. The center stays at translation 0 and
     * gets translationZ = offsetH so it sits above the sides. The sides are moved by ∓offsetH
     * horizontally and offsetV down, and are scaled. A missing previous or next icon hides that
     * side with INVISIBLE, which keeps its space.
     */
    private fun ChampionshipFinishBinding.bindLeagues(state: TournamentResultData) {
        centerLeague = centerLeagueContainer.root
        leftLeague = leftLeagueContainer.root
        rightLeague = rightLeagueContainer.root

        centerLeagueContainer.icon.load(state.currentLeagueIcon)
        state.prevLeagueIcon?.let { leftLeagueContainer.icon.load(it) }
                ?: run { leftLeague.visibility = View.INVISIBLE }
        // The next league is shown as a placeholder until it is revealed
        state.nextLeagueIcon?.let {
            rightLeagueContainer.icon.visibility = View.INVISIBLE
            rightLeagueContainer.placeholder.visibility = View.VISIBLE
        } ?: run { rightLeague.visibility = View.INVISIBLE }

        centerLeague.translationZ = leagueIconOffsetH
        leftLeague.translationX = -leagueIconOffsetH
        leftLeague.translationY = leagueIconOffsetV
        leftLeague.translationZ = 0f
        leftLeague.setScale(scale = leagueIconScale)
        rightLeague.translationX = leagueIconOffsetH
        rightLeague.translationY = leagueIconOffsetV
        rightLeague.translationZ = 0f
        rightLeague.setScale(scale = leagueIconScale)
    }

    /**
     * GONE removes the reward icon from the layout when there is no reward, and the image is set
     * only when one exists.
     */
    private fun ChampionshipFinishBinding.bindReward(reward: TournamentReward?) {
        rewardIcon.visibility = if (reward != null) View.VISIBLE else View.GONE
        reward?.let { rewardIcon.setImageResource(it.type.toRewardIconRes()) }
    }

    /**
     * These are getters, not cached values, so the resource is read again on each access.
     */
    private val leagueIconOffsetH
        get() = getDimen(DimenIds4.tournament_result_league_icon_offset_h)

    private val leagueIconOffsetV
        get() = getDimen(DimenIds4.tournament_result_league_icon_offset_v)

    private val leagueIconScale
        get() = getFloat(DimenAngleIds.tournament_result_league_icon_scale)

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = ChampionshipFinishBinding.inflate(inflater, container, false)

        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getSerializable with a hard cast throws if a key is missing or holds another type, so
        // callers must use createArguments.
        val result = requireArguments().getSerializable("result_type") as TournamentResult
        val prevLeague = requireArguments().getSerializable("league") as League
        val position = requireArguments().getInt("position")

        // Injection depends on the application context implementing TournamentComponentProvider,
        // and the cast fails otherwise.
        val componentProvider = requireContext().applicationContext as TournamentComponentProvider
        componentProvider.visitModuleO(
            ChampionshipFinishModule(createScope(), result, prevLeague, position, childFragmentManager)
        ).inject(this)

        // The callback reports to the presenter only when a child TournamentRewardDialog is
        // destroyed. Passing false limits it to direct children of childFragmentManager.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentDestroyed(fm, f)

                when (f) {
                    is TournamentRewardDialog -> presenter.onDialogDestroyed()
                }
            }
        }, false)
    }

    /**
     * Pairs with presenter.attach in onViewCreated, and cancels the shine animators started in
     * onResume2.
     */
    override fun onDetach() {
        super.onDetach()

        presenter.detach()

        rightShineAnimator?.cancel()
        leftShineAnimator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attach(this)

        // Stops back presses and outside touches from dismissing the dialog, so it closes only
        // through the presenter's callbacks.
        isCancelable = false

        with(vb) {

            continueButton.setOnClickListener(::onContinueClick)
        }
    }

    override fun isFullScreen() = false

    override fun shouldDimBackground() = false

    override fun setEnabled(isEnable: Boolean) {
        vb.continueButton.isEnabled = isEnable
    }

    override fun onStart4() {
        close()
    }

    override fun onPause2() {
        // Starts the shimmer on the right container root, which holds the placeholder that
        // bindLeagues shows for the next league.
        vb.rightLeagueContainer.root.startShimmerAnimation()
    }

    override fun onResume2() {
        with(vb) {
            // The Fade makes the two shine views appear gradually instead of all at once.
            TransitionManager.beginDelayedTransition(root, Fade())

            leagueShine1.visibility = View.VISIBLE
            leagueShine2.visibility = View.VISIBLE

            // The animators are kept in fields so onDetach can cancel them.
            rightShineAnimator = AnimatorInflater.loadAnimator(requireContext(), AnimatorIds.shine_right_rotation)
                .apply {
                    setTarget(leagueShine1)
                    start()
                }

            leftShineAnimator = AnimatorInflater.loadAnimator(requireContext(), AnimatorIds.shine_left_rotation)
                .apply {
                    setTarget(leagueShine2)
                    start()
                }
        }
    }

    override fun setData(data: TournamentResultData) {
        this.data = data
        with(vb) {
            bindLeagues(data)

            titleText.setText(data.result.resolveTitleText())
            updateArrows(data.result)

            messageText.setText(data.message)

            continueButton.setText(resolveButtonText(data.result, data.reward))
            bindReward(data.reward)
        }
    }

    /**
     * fit() waits until the target is measured before it resizes the image, and centerInside keeps
     * its aspect ratio inside those bounds.
     */
    private fun loadIcon(icon: File, view: ImageView) {
        Picasso.get()
            .load(icon)
            .fit()
            .centerInside()
            .noPlaceholder()
            .into(view)
    }

    // Shifts the leagues one step to the left so the right league moves into the center
    override fun setOnEndListener(onEnd: () -> Unit) {
        // Reads the lateinit data, so setData must have run first. The long transition calls onEnd
        // when it finishes. The left view moves into the right slot and becomes the placeholder
        // for the league after next, and the right view grows into the center and gets the real
        // next-league icon.
        with(vb) {
            TransitionManager.beginDelayedTransition(root, TransitionProvider.createLongTransition(onEnd))

            leftLeague.translationX = leagueIconOffsetH

            if (data.nextNextLeagueIcon != null) {
                leftLeague.visibility = View.VISIBLE
                leftLeagueContainer.icon.visibility = View.INVISIBLE
                leftLeagueContainer.placeholder.visibility = View.VISIBLE
            } else {
                leftLeague.visibility = View.INVISIBLE
            }

            centerLeague.translationX = -leagueIconOffsetH
            centerLeague.translationY = leagueIconOffsetV
            centerLeague.translationZ = 0f
            centerLeague.setScale(scale = leagueIconScale)

            data.nextLeagueIcon?.let {
                rightLeagueContainer.icon.visibility = View.VISIBLE
                rightLeagueContainer.placeholder.visibility = View.INVISIBLE
                loadIcon(it, rightLeagueContainer.icon)
            }
            // Translation 0, scale 1 and raised Z are the center-slot values from bindLeagues.
            rightLeague.translationX = 0f
            rightLeague.translationY = 0f
            rightLeague.translationZ = leagueIconOffsetH
            rightLeague.setScale(scale = 1f)
        }
    }

    // Shifts the leagues one step to the right so the left league moves into the center
    override fun showPreviousLeague() {
        // This mirrors setOnEndListener. The right view moves into the left slot and shows the
        // league before the previous one as a real icon, not a placeholder, and the left view
        // becomes the center. Unlike setOnEndListener, no end callback is passed.
        with(vb) {
            TransitionManager.beginDelayedTransition(root, TransitionProvider.createLongTransition())
            rightLeague.translationX = -leagueIconOffsetH

            data.prevPrevLeagueIcon?.let {
                rightLeague.visibility = View.VISIBLE
                rightLeagueContainer.icon.visibility = View.VISIBLE
                rightLeagueContainer.placeholder.visibility = View.INVISIBLE
                loadIcon(it, rightLeagueContainer.icon)
            } ?: run { rightLeague.visibility = View.INVISIBLE }

            centerLeague.translationX = leagueIconOffsetH
            centerLeague.translationY = leagueIconOffsetV
            centerLeague.translationZ = 0f
            centerLeague.setScale(scale = leagueIconScale)

            leftLeague.translationX = 0f
            leftLeague.translationY = 0f
            leftLeague.translationZ = leagueIconOffsetH
            leftLeague.setScale(scale = 1f)
        }
    }

    override fun onReset() {
        // The second step starts only when the first transition ends, because animateLeaguesIn is
        // passed as its onEnd.
        animateLeaguesOutLeft { animateLeaguesIn() }
    }

    /**
     * The left view slides further left by its scaled width so that it leaves its slot. For
     * example, with offsetH 100, width 200 and scale 0.5 it goes to -100 - 100 = -200. Center and
     * right each move one slot left.
     */
    private fun animateLeaguesOutLeft(onEnd: () -> Unit) {
        with(vb) {
            TransitionManager.beginDelayedTransition(root, TransitionProvider.createShortTransition(onEnd))

            leftLeague.translationX = -leagueIconOffsetH - leftLeague.width * leagueIconScale
            centerLeague.translationX = -leagueIconOffsetH
            centerLeague.translationY = leagueIconOffsetV
            centerLeague.translationZ = 0f
            centerLeague.setScale(scale = leagueIconScale)
            rightLeague.translationX = 0f
            rightLeague.translationY = 0f
            rightLeague.translationZ = leagueIconOffsetH
            rightLeague.setScale(scale = 1f)
        }
    }

    /**
     * Puts each view back into its bindLeagues slot. leftLeague.translationY is not set here
     * because animateLeaguesOutLeft never changes it.
     */
    private fun animateLeaguesIn() {
        with(vb) {
            TransitionManager.beginDelayedTransition(root, TransitionProvider.createShortTransition())
            leftLeague.translationX = -leagueIconOffsetH
            centerLeague.translationX = 0f
            centerLeague.translationY = 0f
            centerLeague.translationZ = leagueIconOffsetH
            centerLeague.setScale(scale = 1f)
            rightLeague.translationX = leagueIconOffsetH
            rightLeague.translationY = leagueIconOffsetV
            rightLeague.translationZ = 0f
            rightLeague.setScale(scale = leagueIconScale)
        }
    }

    /**
     * The clicked view is ignored, and the presenter decides what continuing does.
     */
    private fun onContinueClick(view: View) {
        presenter.onContinue()
    }
}
