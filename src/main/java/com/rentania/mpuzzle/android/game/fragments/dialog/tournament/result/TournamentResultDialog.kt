/*
 * Shows a tournament's end result as a dialog that cannot be cancelled. It has three league slots
 * (previous on the left, current raised in the center, next on the right), arrows, a message, an
 * optional reward icon and a confirm button. onCreate reads the result type, league and position
 * from the arguments and injects a presenter built from them. onViewCreated attaches this view to
 * that presenter, and init then binds a TournamentResultData and places the league views. The
 * presenter drives the later steps through the view methods (rotate, shake, shimmer, shine, button
 * state, exit), and confirm clicks and the closing of a child reward dialog go back to it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result

import android.animation.Animator
import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.rentania.mpuzzle.android.AnimatorResources
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.tournament.getRewardIcon
import com.rentania.utils.getResDimen
import com.rentania.utils.getResFloat
import com.rentania.utils.setImageBitmap
import com.rentania.utils.setScale
import com.squareup.picasso.Picasso
import app.di.data.TournamentComponent
import app.injection.TournamentRewardDialog
import app.leaderboard.League
import app.leaderboard.TournamentResultType
import app.leaderboard.TournamentResultType.DOWN
import app.leaderboard.TournamentResultType.SAME
import app.leaderboard.TournamentResultType.UP
import app.leaderboard.TournamentReward
import app.tournament.Dimen
import app.tournament.Drawable2
import app.tournament.TournamentNumbers
import app.ui.tournament.TournamentResultBinding
import x6.TournamentResultModule
import java.io.File
import javax.inject.Inject

/**
 * Dialog implementing TournamentResultView. The league slots are plain views moved by translation,
 * scale and elevation, and TransitionManager animates each change between two layouts.
 */
class TournamentResultDialog : BaseDialogFragment(), TournamentResultView {

  /**
   * Injected in onCreate from the component built there, so it is only usable after super.onCreate
   * and injection have run.
   */
  @Inject
  lateinit var presenter: TournamentResultPresenterApi

  /**
   * Set in getContentView. Every binding access, including init, needs the content view to have
   * been inflated first.
   */
  private lateinit var vb: TournamentResultBinding
  /**
   * Both shine animators are created only by showShine and cancelled in onDetach, so they stay
   * null until the shine is shown.
   */
  private var shineLeftAnimator: Animator? = null
  private var shineRightAnimator: Animator? = null

  /**
   * A reward takes priority over the result type. For example, UP with a non-null reward gives the
   * claim-reward title, not the up title.
   */
  @StringRes
  private fun getButtonTitleRes(result: TournamentResultType, reward: TournamentReward?): Int {
    if (reward != null) {
      return StringResourceIds.tournament_result_claim_reward_button
    }
    return when (result) {
      UP -> StringResourceIds.tournament_result_up_button
      DOWN -> StringResourceIds.tournament_result_down_button
      SAME -> StringResourceIds.tournament_result_same_button
    }
  }

  /**
   * The same horizontal offset is also used as the elevation (translationZ) that lifts the center
   * slot above the side slots.
   */
  private fun getLeagueIconOffsetH() =
    getResDimen(Dimen.tournament_result_league_icon_offset_h)

  private fun getLeagueIconScale() =
    getResFloat(TournamentNumbers.tournament_result_league_icon_scale)

  private fun getLeagueIconOffsetV() =
    getResDimen(Dimen.tournament_result_league_icon_offset_v)

  /**
   * Assigned in init and read later by the rotations for the icons beyond the neighbouring
   * leagues, so rotations must not run before init.
   */
  private lateinit var data: TournamentResultData
  /**
   * These three views are assigned in setupLeagues. Shake and rotate methods throw if called
   * before init has set them.
   */
  private lateinit var leftLeague: View
  private lateinit var rightLeague: View
  private lateinit var centerLeague: View

  @StringRes
  private fun getMessageTitleRes(resultType: TournamentResultType): Int {
    return when (resultType) {
      UP -> StringResourceIds.tournament_result_up_message_title
      DOWN -> StringResourceIds.tournament_result_down_message_title
      SAME -> StringResourceIds.tournament_result_same_message_title
    }
  }

  /**
   * Arrows are shown for UP and DOWN with the matching image, and removed from layout with GONE
   * for SAME.
   */
  private fun applyArrowsForResult(resultType: TournamentResultType) {
    when (resultType) {
      DOWN -> {
        vb.arrowLeft.visibility = VISIBLE
        vb.arrowRight.visibility = VISIBLE
        vb.arrowLeft.setImageResource(Drawable2.tournament_result_arrow_down)
        vb.arrowRight.setImageResource(Drawable2.tournament_result_arrow_down)

      }
      UP -> {
        vb.arrowLeft.visibility = VISIBLE
        vb.arrowRight.visibility = VISIBLE
        vb.arrowLeft.setImageResource(Drawable2.tournament_result_arrow_up)
        vb.arrowRight.setImageResource(Drawable2.tournament_result_arrow_up)

      }
      SAME -> {
        vb.arrowLeft.visibility = GONE
        vb.arrowRight.visibility = GONE
      }
    }
  }

  /**
   * Builds the resting layout. The center is full size and raised by offsetH. The sides are
   * shifted by ±offsetH horizontally and offsetV down, scaled by the league icon scale, and given
   * elevation 0.
   */
  private fun setupLeagues(state: TournamentResultData) {
    centerLeague = vb.centerLeague.root
    leftLeague = vb.leftLeague.root
    rightLeague = vb.rightLeague.root
    vb.centerLeague.iconView.setImageBitmap(state.currentLeagueIcon)
    val prevLeagueIcon = state.prevLeagueIcon
    // With no previous league, the left slot keeps its space but is hidden with INVISIBLE.
    if (prevLeagueIcon != null) {
      vb.leftLeague.iconView.setImageBitmap(prevLeagueIcon)
    } else {
      leftLeague.visibility = INVISIBLE
    }
    // A next league is shown only as a lock here; its real icon is loaded when rotateLeaguesLeft
    // moves it to the center.
    if (state.nextLeagueIcon != null) {
      vb.rightLeague.iconView.visibility = INVISIBLE
      vb.rightLeague.lockView.visibility = VISIBLE
    } else {
      rightLeague.visibility = INVISIBLE
    }
    centerLeague.translationZ = getLeagueIconOffsetH()
    leftLeague.translationX = -getLeagueIconOffsetH()
    leftLeague.translationY = getLeagueIconOffsetV()
    leftLeague.translationZ = 0f
    leftLeague.setScale(getLeagueIconScale())
    rightLeague.translationX = getLeagueIconOffsetH()
    rightLeague.translationY = getLeagueIconOffsetV()
    rightLeague.translationZ = 0f
    rightLeague.setScale(getLeagueIconScale())
  }

  /**
   * With no reward, the icon is removed with GONE and no image is set.
   */
  private fun bindReward(reward: TournamentReward?) {
    vb.rewardIcon.visibility = if (reward != null) VISIBLE else GONE
    if (reward != null) {
      vb.rewardIcon.setImageResource(getRewardIcon(reward.type))
    }
  }

  /**
   * Loads an icon file through Picasso, fitted and centered inside the view, with no placeholder
   * shown while it loads.
   */
  private fun loadLeagueIcon(icon: File, view: ImageView) {
    Picasso.get()
      .load(icon)
      .fit()
      .centerInside()
      .noPlaceholder()
      .into(view)
  }

  /**
   * The View parameter only lets this be passed as a click listener reference; it is ignored.
   */
  private fun handleConfirmClick(view: View) {
    presenter.onConfirmClick()
  }

  /**
   * Used as the end callback of the shake, so the second half of the shake returns the slots to
   * rest.
   */
  private fun runShakeLeagues() {
    resetLeagueLayout()
  }

  /**
   * First half of the shake: every slot moves one position left with the transition, and onEnd
   * runs when the transition finishes.
   */
  private fun animateLeagueShake(onEnd: () -> Unit) {
    TransitionManager.beginDelayedTransition(vb.root, LeagueTransitions.getLeaguesShakeTransition(onEnd))
    // The left slot is pushed past the left position by its own scaled width. For example, offsetH
    // 40, width 100 and scale 0.7 give -40 - 70 = -110.
    leftLeague.translationX = -getLeagueIconOffsetH() - leftLeague.width * getLeagueIconScale()
    centerLeague.translationX = -getLeagueIconOffsetH()
    centerLeague.translationY = getLeagueIconOffsetV()
    centerLeague.translationZ = 0f
    centerLeague.setScale(getLeagueIconScale())
    rightLeague.translationX = 0f
    rightLeague.translationY = 0f
    rightLeague.translationZ = getLeagueIconOffsetH()
    rightLeague.setScale(1f)
  }

  /**
   * Restores exactly the values set by setupLeagues. Properties that the shake does not change,
   * such as the left slot's Y and scale, are not touched.
   */
  private fun resetLeagueLayout() {
    TransitionManager.beginDelayedTransition(vb.root, LeagueTransitions.getLeaguesShakeTransition())
    leftLeague.translationX = -getLeagueIconOffsetH()
    centerLeague.translationX = 0f
    centerLeague.translationY = 0f
    centerLeague.translationZ = getLeagueIconOffsetH()
    centerLeague.setScale(1f)
    rightLeague.translationX = getLeagueIconOffsetH()
    rightLeague.translationY = getLeagueIconOffsetV()
    rightLeague.translationZ = 0f
    rightLeague.setScale(getLeagueIconScale())
  }

  override fun exit() {
    close()
  }

  override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
    vb = TournamentResultBinding.inflate(inflater, container, false)
    return vb.root
  }

  override fun getDialogName(): String {
    return "ChampionshipFinish"
  }

  /**
   * Runs after the binding exists. It places the league slots first, then fills in the text,
   * arrows, button title and reward from the same data.
   */
  override fun init(data: TournamentResultData) {
    this.data = data
    setupLeagues(data)
    vb.messageTitle.setText(getMessageTitleRes(data.result))
    applyArrowsForResult(data.result)
    vb.message.setText(data.message)
    vb.confirmButton.setText(getButtonTitleRes(data.result, data.reward))
    bindReward(data.reward)
  }

  /**
   * The arguments must come from createBundle. A missing bundle makes requireArguments throw, a
   * missing serializable makes the non-null cast throw, and a missing position reads as 0.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val resultType = requireArguments().getSerializable(ARGUMENT_RESULT_TYPE) as TournamentResultType
    val league = requireArguments().getSerializable(ARGUMENT_LEAGUE) as League
    val position = requireArguments().getInt(ARGUMENT_POSITION)

    // The application context must implement TournamentComponent, or this cast fails.
    val tournamentComponent = requireContext().applicationContext as TournamentComponent
    tournamentComponent.createTournamentResultComponent(
      TournamentResultModule(
        coroutineScope = lifecycleScope,
        resultType = resultType,
        position = position,
        league = league,
        fragmentManager = childFragmentManager
      )
    ).inject(this)
    // Not recursive, so only direct children of this dialog are watched. Destruction of a
    // TournamentRewardDialog child tells the presenter that the reward was closed.
    childFragmentManager.registerFragmentLifecycleCallbacks(object  : FragmentManager.FragmentLifecycleCallbacks() {
      override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        if (f is TournamentRewardDialog) {
          presenter.onRewardClose()
        }
      }
    }, false)
  }

  /**
   * Detaches the presenter and stops any running shine rotations.
   */
  override fun onDetach() {
    super.onDetach()
    presenter.detachView()
    shineRightAnimator?.cancel()
    shineLeftAnimator?.cancel()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.attachView(this)
    // Back presses and outside touches do not dismiss this dialog, so leaving it goes through
    // exit.
    isCancelable = false
    vb.confirmButton.setOnClickListener(this::handleConfirmClick)
  }

  /**
   * Moves the row one step left so the next league reaches the center. The old left view wraps
   * around to the right slot as the league after next.
   */
  override fun rotateLeaguesLeft(onEnd: () -> Unit) {
    TransitionManager.beginDelayedTransition(vb.root, LeagueTransitions.getLeaguesRotationTransition(onEnd))
    // The left view keeps its side Y offset and reduced scale, so it lands in the right slot's
    // position.
    leftLeague.translationX = getLeagueIconOffsetH()
    if (data.nextNextLeagueIcon != null) {
      leftLeague.visibility = VISIBLE
      vb.leftLeague.iconView.visibility = INVISIBLE
      vb.leftLeague.lockView.visibility = VISIBLE
    } else {
      leftLeague.visibility = INVISIBLE
    }
    centerLeague.translationX = -getLeagueIconOffsetH()
    centerLeague.translationY = getLeagueIconOffsetV()
    centerLeague.translationZ = 0f
    centerLeague.setScale(getLeagueIconScale())
    // The right view becomes the center, so its lock is swapped for the actual next league icon,
    // loaded from file.
    data.nextLeagueIcon?.let { icon ->
      vb.rightLeague.iconView.visibility = VISIBLE
      vb.rightLeague.lockView.visibility = INVISIBLE
      loadLeagueIcon(icon, vb.rightLeague.iconView)
    }
    rightLeague.translationX = 0f
    rightLeague.translationY = 0f
    rightLeague.translationZ = getLeagueIconOffsetH()
    rightLeague.setScale(1f)
  }

  /**
   * The mirror of rotateLeaguesLeft. The previous league moves to the center, and the old right
   * view wraps to the left slot showing the league before the previous one.
   */
  override fun rotateLeaguesRight() {
    TransitionManager.beginDelayedTransition(vb.root, LeagueTransitions.getLeaguesRotationTransition())
    rightLeague.translationX = -getLeagueIconOffsetH()
    val prevPrevLeagueIcon = data.prevPrevLeagueIcon
    if (prevPrevLeagueIcon != null) {
      rightLeague.visibility = VISIBLE
      vb.rightLeague.iconView.visibility = VISIBLE
      vb.rightLeague.lockView.visibility = INVISIBLE
      loadLeagueIcon(prevPrevLeagueIcon, vb.rightLeague.iconView)
    } else {
      rightLeague.visibility = INVISIBLE
    }
    centerLeague.translationX = getLeagueIconOffsetH()
    centerLeague.translationY = getLeagueIconOffsetV()
    centerLeague.translationZ = 0f
    centerLeague.setScale(getLeagueIconScale())
    leftLeague.translationX = 0f
    leftLeague.translationY = 0f
    leftLeague.translationZ = getLeagueIconOffsetH()
    leftLeague.setScale(1f)
  }

  override fun isBlurEnabled() = false

  override fun isFullScreen() = false

  override fun setConfirmEnabled(isEnable: Boolean) {
    vb.confirmButton.isEnabled = isEnable
  }

  /**
   * Starts the first half of the shake, and runShakeLeagues performs the return when it ends.
   */
  override fun shakeLeagues() {
    animateLeagueShake(this::runShakeLeagues)
  }

  override fun showShimmer() {
    vb.rightLeague.root.startShimmerAnimation()
  }

  /**
   * Fades in both shine views, then starts a separate rotation animator on each. The animators are
   * kept so onDetach can cancel them.
   */
  override fun showShine() {
    TransitionManager.beginDelayedTransition(vb.root, Fade())
    vb.leagueShine1.visibility = VISIBLE
    vb.leagueShine2.visibility = VISIBLE
    shineRightAnimator = AnimatorInflater.loadAnimator(requireContext(), AnimatorResources.shine_right_rotation)
      .also {
        it.setTarget(vb.leagueShine1)
        it.start()
      }
    shineLeftAnimator = AnimatorInflater.loadAnimator(requireContext(), AnimatorResources.shine_left_rotation)
      .also {
        it.setTarget(vb.leagueShine2)
        it.start()
      }
  }

  companion object {

    /**
     * Builds the argument bundle read in onCreate. The keys below must match on both sides.
     */
    @JvmStatic
    fun createBundle(resultType: TournamentResultType, league: League, position: Int): Bundle {
      val bundle = Bundle()
      bundle.putSerializable(ARGUMENT_RESULT_TYPE, resultType)
      bundle.putSerializable(ARGUMENT_LEAGUE, league)
      bundle.putInt(ARGUMENT_POSITION, position)
      return bundle
    }

    private const val ARGUMENT_RESULT_TYPE = "result_type"
    private const val ARGUMENT_LEAGUE = "league"
    private const val ARGUMENT_POSITION = "position"
  }
}
