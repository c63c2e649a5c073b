/*
 * Shows the weekly missions tab: a row of mission cards and a key progress bar with checkpoint
 * chests, with a presenter making the decisions. onCreate builds the dependency component from the
 * saved presenter state and injects the presenter, onViewCreated attaches this fragment as the
 * view, and onDestroyView detaches it and cancels the checkpoint views. The presenter then calls
 * the MissionsView methods to build cards into slots, swap them with animations, and lay out the
 * progress bar, marks and checkpoints from checkpoint values scaled to the bar width. Card, ad and
 * reward callbacks go back to the presenter, and its state is written to the bundle on save.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import adwatch.AdListener2
import app.achievement.binding.TabFragmentBinding
import app.missions.checkpoint.CheckpointSize
import app.missions.checkpoint.CheckpointView
import app.missions.checkpoint.EmptyCheckpointView
import app.missions.checkpoint.SuperCheckpointView
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.mpuzzle.android.missions.CheckpointMission
import com.rentania.utils.AccuracyLevel
import com.rentania.utils.Position
import com.rentania.utils.SpanHelper
import com.rentania.utils.TimerFormatter
import com.rentania.utils.Toaster
import com.rentania.utils.ViewUtils
import com.rentania.utils.getResDimen
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResString
import missions.di.MissionsComponentFactory
import missions.di.MissionsModule
import app.goals.res.Dimen
import app.goals.res.AchievementGoalIds
import javax.inject.Inject
import brisalia.MissionAdHolder
import brisalia.MissionCardHolder
import brisalia.MissionClaimHolder
import brisalia.MissionItemHolder
import mission.item.ActiveMissionItem
import mission.item.AdItem
import mission.item.LoadingMissionItem
import mission.item.MissionItem
import app.animation.MissionRewardListener
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import app.zalvira.ObsaVexChestData
import app.zalvira.ObsaVexRewardListener
import app.goals.TransitionHelper

class WeeklyMissionsFragment : BaseFragment(), MissionsView, AdListener2, MissionRewardListener,
  ObsaVexRewardListener {

  /**
   * Assigned in getContentView, so every member that touches the binding, including the lazy
   * rootPosition, must run after the view is inflated.
   */
  lateinit var vb: TabFragmentBinding

  @Inject
  lateinit var presenter: MissionsTabPresenter

  /**
   * Kept parallel to cardSlots by index: cards[i] is the holder whose view sits in cardSlots[i],
   * and replaceCard depends on that pairing.
   */
  private val cards = mutableListOf<MissionItemHolder<*>>()
  private lateinit var cardSlots: List<ViewGroup>
  private lateinit var checkpointItems: List<CheckpointView>
  /**
   * Pixel offsets along the progress bar, one per checkpoint and in the mission's checkpoint
   * order, so showCheckpointComplete can look up a position by checkpoint index.
   */
  private lateinit var checkpointPositions: List<Float>

  /**
   * The cast runs on every access, so it throws if the parent fragment is missing or does not
   * implement AcceptExitListener.
   */
  private val listener: AcceptExitListener
    get() = parentFragment as AcceptExitListener

  private val checkpointMarksLayout get() = vb.obsaVexCheckpointsMarksLayout
  private val checkpointsLayout get() = vb.obsaVexCheckpointsLayout

  private val progressTemplate get() = getResString(StringResourceIds.progress_template)

  override fun getFragmentName() = "WeeklyMissions"

  /**
   * Computed on first use and then cached for this fragment instance; all checkpoint views are
   * placed relative to the progress bar's position inside the root.
   */
  private val rootPosition by lazy {
    ViewUtils.getViewRelativePosition(vb.obsaVexProgress, vb.root)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Falls back to a fresh MissionsState(null) when there is no saved bundle or the stored value
    // is not a MissionsState. The component receives this fragment's lifecycleScope, so its
    // coroutines are tied to the fragment's lifecycle.
    val state = savedInstanceState?.getSerializable(STATE) as? MissionsState ?: MissionsState(null)
    (requireContext().applicationContext as MissionsComponentFactory)
      .createMissionsComponent(MissionsModule(lifecycleScope, state, this))
      .inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    presenter.attachView(this)
    vb.infoArea.setOnClickListener { requestInfo() }
    vb.infoBtn.setOnClickListener { requestInfo() }
    OverScrollDecoratorHelper.setUpOverScroll(vb.cardsScroll)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // checkpointItems is checked before its views are cancelled because it may never have been
    // set.
    presenter.detachView()

    // checkpointItems is only set once initObsaVex has run, so the view can be destroyed
    // before it exists.
    if (::checkpointItems.isInitialized) {
      checkpointItems.forEach { it.cancel() }
    }
  }

  override fun accept() = listener.accept()

  override fun exit() = listener.exit()

  override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
    vb = TabFragmentBinding.inflate(inflater)
    return vb.root
  }

  override fun setLoadingIsVisible(value: Boolean) {
    vb.loading.root.isVisible = value
  }

  override fun showError() {
    Toaster.shortToast.show(requireContext(), StringResourceIds.common_error_message)
  }

  override fun initMissions(vararg items: MissionItem) {
    cards.clear()
    // One wrap-content FrameLayout slot per item, all added to the layout before any card, so each
    // card has a fixed place that replaceCard can reuse.
    cardSlots = items.map { createCardSlot() }
    cardSlots.forEach { vb.cardsLayout.addView(it) }

    items.forEachIndexed { index, item ->
      val cardSlot = cardSlots[index]
      val cardView = createCard(item, cardSlot)
      cards += cardView
      cardSlot.addView(cardView.view)
      cardView.animateContent()
    }
  }

  /**
   * An item with no matching card is ignored and yields Unit.
   */
  override fun refresh(item: MissionItem) = findCard(item)?.refresh() ?: Unit

  override fun replaceCard(
    index: Int,
    item: MissionItem,
    onHideOldCard: () -> Unit,
    onEnd: (() -> Unit)?
  ) {
    // The new card is added hidden to the same slot and stored in cards right away, so findCard
    // finds it while the swap is still running. The animator calls onHideOldCard, then shows the
    // new card's content, and at the end removes the old view from the slot and invokes onEnd.
    val cardSlot = cardSlots[index]
    val oldCard = cards[index]
    val newCard = createCard(item, cardSlot)
      .also {
        it.hideContent()
        cards[index] = it
        cardSlot.addView(it.view)
      }

    MissionAnimations.getCardReplaceAnimator(
      oldCard.view,
      newCard.view,
      onHideOldCard,
      { showCardContent(newCard) },
      { removeCardView(cardSlot, oldCard, onEnd) }
    ).start()
  }

  override fun showProgressChange(
    item: ActiveMissionItem,
    onProgressStart: () -> Unit,
    onEnd: () -> Unit
  ) {
    (findCard(item) as? MissionCardHolder)
      ?.showProgressChange(onProgressStart, onEnd)
  }

  override fun showContent() {
    val transition = TransitionHelper.getShowUITransition()

    TransitionManager.beginDelayedTransition(vb.root, transition)

    vb.obsaVexGroup.visibility = View.VISIBLE
    vb.cardsScroll.visibility = View.VISIBLE
  }

  override fun onAdShown(networkName: String?) {
    presenter.onAdShown()
  }

  override fun applyBackground() = Unit

  /**
   * The progress bar must already be measured, because layoutCheckpoints scales positions by its
   * width; with width 0 every checkpoint lands at offset 0.
   */
  override fun initObsaVex(mission: CheckpointMission) {
    vb.obsaVexProgress.progress = mission.progress
    vb.obsaVexTimer.startWithTimeLeft(mission.expirationTime)
    layoutCheckpoints(mission.checkpoints, mission.currentAmount)
  }

  override fun initObsaVexKeysCounter(currentKeys: Int, targetKeys: Int) {
    // The template is formatted with currentKeys first and targetKeys second.
    vb.obsaVexKeys.text = String.format(progressTemplate, currentKeys, targetKeys)
  }

  override fun showObsaVexDescription() {
    // The "[key]" placeholder in the description text is replaced by the small key drawable.
    vb.obsaVexDescription.text = SpanHelper.getTextWithDrawable(
      getResString(StringResourceIds.goals_missions_super_mission_description),
      "[key]",
      DrawableResourceIds.key_border_small,
      0,
      requireContext()
    )
  }

  override fun showObsaVexDescriptionCompleted(seconds: Long) {
    vb.obsaVexDescription.text =
      getResString(
        StringResourceIds.goals_missions_super_mission_description_completed,
        TimerFormatter.getTimerString(requireContext(), seconds, AccuracyLevel.APPROXIMATE_DOUBLE_SEQUENCE)
      )
  }

  override fun updateObsaVexProgress(
    fromValue: Int,
    toValue: Int,
    targetValue: Int,
    maxValue: Int,
    onEnd: () -> Unit
  ) {
    // Animates a float from fromValue to toValue. Each frame updates the counter with the
    // truncated value and the bar with value divided by maxValue: at 3.7 with maxValue 10, the
    // counter shows 3 against targetValue and the bar is at 0.37.
    val animator = MissionAnimations.getObsaVexProgressAnimator(
      fromValue.toFloat(),
      toValue.toFloat(),
      { value -> updateKeysProgress(targetValue, maxValue, value) },
      onEnd
    )
    animator.start()
  }

  override fun prepareMissionReward(
    item: MissionItem,
    onEnd: (Position, Position) -> Unit
  ) {
    // The flight starts at the card's center and ends at the key icon's content position, which is
    // not centered. If no card matches, onEnd is never called, and the !! throws if a position
    // cannot be resolved.
    findCard(item)?.let {
      val centerOffsetX = it.view.width / 2f
      val centerOffsetY = it.view.height / 2f
      val (x, y) = ViewUtils.getViewContentPosition(it.view)!!
      val from = Position((x + centerOffsetX).toInt(), (y + centerOffsetY).toInt())

      val (toX, toY) = ViewUtils.getViewContentPosition(vb.obsaVexKeyIcon)!!
      onEnd(from, Position(toX, toY))
    }
  }

  override fun getObsaVexChestData(
    checkpoint: Checkpoint,
    onEnd: (ObsaVexChestData) -> Unit
  ) {
    // Throws if the checkpoint has no view or is shown as an EmptyCheckpointView, because only
    // SuperCheckpointView has a chest.
    val item = findCheckpointItem(checkpoint) as SuperCheckpointView
    val chest = item.vb.chest
    val (x, y) = ViewUtils.getViewContentPosition(chest)!!
    onEnd(ObsaVexChestData(x, y, chest.width, chest.height, chest.rotation))
  }

  override fun hideCheckpoint(checkpoint: Checkpoint) {
    val item = findCheckpointItem(checkpoint)
    item.cancel()
    // Made invisible rather than gone, so it keeps its space in the checkpoints layout.
    item.view.isInvisible = true
  }

  override fun showCheckpointComplete(index: Int, checkpoint: Checkpoint) {
    // index addresses checkpointPositions, not checkpointItems. The new view is not added to
    // checkpointItems, so findCheckpointItem will not find it.
    val item = createCompleteCheckpointItem(checkpoint, checkpointPositions[index], checkpointsLayout)
    val transition = TransitionHelper.getShowUITransition(item.view)
    TransitionManager.beginDelayedTransition(vb.root, transition)
    checkpointsLayout.addView(item.view)
  }

  override fun onObsaVexRewardInitCheckpointChest(checkpoint: Checkpoint) {
    presenter.onObsaVexRewardInitCheckpointChest(checkpoint)
  }

  override fun onObsaVexRewardOpenChest(checkpoint: Checkpoint) {
    presenter.onObsaVexRewardOpenChest(checkpoint)
  }

  override fun onMissionRewardFirstKeyIconFlyEnd(keysRewardValue: Int) {
    presenter.onMissionRewardFirstKeyIconFlyEnd(keysRewardValue)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putSerializable(STATE, presenter.state)
  }

  /**
   * Each item type gets its own holder, and the click callback is routed to the matching presenter
   * call; any other MissionItem subtype throws IllegalArgumentException.
   */
  private fun createCard(missionItem: MissionItem, cardSlot: ViewGroup): MissionItemHolder<*> =
    when (missionItem) {
      is ActiveMissionItem -> MissionCardHolder(missionItem, cardSlot) { handlePlayClick(it) }
      is LoadingMissionItem -> MissionClaimHolder(missionItem, cardSlot) { handleClaimClick(it) }
      is AdItem -> MissionAdHolder(missionItem, cardSlot) { handleAdClick(it) }
      else -> throw IllegalArgumentException()
    }

  private fun createCardSlot(): ViewGroup {
    return FrameLayout(requireContext()).apply {
      layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
      )
    }
  }

  private fun createCheckpointMark(width: Int, height: Int): View {
    return ImageView(context).apply {
      setImageResource(AchievementGoalIds.goals_missions_super_mission_checkpoint_mark)
      layoutParams = FrameLayout.LayoutParams(width, height)
    }
  }

  /**
   * Reached checkpoints are skipped unless they are last. With values [10, 20, 30] and progress
   * 15, index 0 is dropped, index 1 is MEDIUM and index 2 is BIG; at progress 30 only index 2
   * remains, as a complete view. The result can be shorter than checkpoints, so its indexes need
   * not match checkpointPositions.
   */
  private fun createCheckpointItems(
    checkpoints: List<Checkpoint>,
    positions: List<Float>,
    container: ViewGroup,
    currentProgress: Int
  ): List<CheckpointView> {
    val items = mutableListOf<CheckpointView>()

    checkpoints.forEachIndexed { index, checkpoint ->
      val position = positions[index]
      var checkpointItem: CheckpointView?
      when {
        // Unreached checkpoints grow towards the end of the bar
        currentProgress < checkpoint.value -> {
          val size = when (index) {
            checkpoints.lastIndex -> CheckpointSize.BIG
            checkpoints.lastIndex - 1 -> CheckpointSize.MEDIUM
            else -> CheckpointSize.SMALL
          }
          checkpointItem = createCheckpointItem(checkpoint, position, container, size)
        }
        // Only the final reached checkpoint is shown as complete
        index == checkpoints.size -1 -> {
          checkpointItem = createCompleteCheckpointItem(checkpoint, position, container)
        }
        else -> {
          checkpointItem = null
        }
      }
      checkpointItem?.let { items.add(it)}
    }

    return items
  }

  private fun createCheckpointItem(
    checkpoint: Checkpoint,
    position: Float,
    container: ViewGroup,
    checkpointSize: CheckpointSize
  ): SuperCheckpointView {
    // x combines the bar's position in the root, the checkpoint's offset along the bar and a
    // size-specific shift; y depends only on the bar and the size.
    val (rootX, rootY) = rootPosition

    val offsetX = when (checkpointSize) {
      CheckpointSize.SMALL ->
        getResDimen(Dimen.goals_missions_super_mission_checkpoint_small_offset_x)
      CheckpointSize.MEDIUM ->
        getResDimen(Dimen.goals_missions_super_mission_checkpoint_medium_offset_x)
      CheckpointSize.BIG ->
        getResDimen(Dimen.goals_missions_super_mission_checkpoint_big_offset_x)
    }

    val offsetY = when (checkpointSize) {
      CheckpointSize.SMALL ->
        getResDimen(Dimen.goals_missions_super_mission_checkpoint_small_offset_y)
      CheckpointSize.MEDIUM ->
        getResDimen(Dimen.goals_missions_super_mission_checkpoint_medium_offset_y)
      CheckpointSize.BIG ->
        getResDimen(Dimen.goals_missions_super_mission_checkpoint_big_offset_y)
    }

    return SuperCheckpointView(checkpoint, container, checkpointSize).apply {
      vb.root.x = rootX + position + offsetX
      vb.root.y = rootY + offsetY
    }
  }

  private fun createCompleteCheckpointItem(
    checkpoint: Checkpoint,
    position: Float,
    container: ViewGroup
  ): EmptyCheckpointView {
    // Same placement as in createCheckpointItem, but with a single offset pair for the complete
    // style.
    val (rootX, rootY) = rootPosition

    val offsetX = getResDimen(Dimen.goals_missions_super_mission_checkpoint_complete_offset_x)

    val offsetY = getResDimen(Dimen.goals_missions_super_mission_checkpoint_complete_offset_y)

    return EmptyCheckpointView(checkpoint, container).apply {
      vb.root.x = rootX + position + offsetX
      vb.root.y = rootY + offsetY
    }
  }

  /**
   * Matches by equality on the item and returns the first hit, or null.
   */
  private fun findCard(item: MissionItem) = cards.firstOrNull { it.item == item }

  private fun updateKeysProgress(targetValue: Int, maxValue: Int, progress: Float) {
    initObsaVexKeysCounter(progress.toInt(), targetValue)
    // The division is done in Float, so the bar receives a fraction of maxValue.
    vb.obsaVexProgress.progress = progress / maxValue
  }

  private fun layoutCheckpoints(checkpoints: List<Checkpoint>, currentProgress: Int) {
    // The last checkpoint's value is treated as the maximum, so checkpoints must be ascending, and
    // an empty list throws. With values [10, 20, 40] and a width of 400, positions are 100, 200
    // and 400.
    val maxProgressValue = checkpoints.last().value
    val progressViewWidth = vb.obsaVexProgress.width

    checkpointPositions = checkpoints.map {
      it.value / maxProgressValue.toFloat() * progressViewWidth
    }

    // A mark at 0 is prepended for the bar's start, giving [0, 100, 200, 400] in the example
    // above.
    val marksPositions = checkpointPositions.toMutableList().apply {
      add(0, 0f)
    }
    drawCheckpointMarks(marksPositions)

    checkpointItems = createCheckpointItems(checkpoints, checkpointPositions, checkpointsLayout, currentProgress)
    // Old checkpoint views are cleared first so that a repeated initObsaVex does not stack
    // duplicates.
    checkpointsLayout.removeAllViews()
    checkpointItems.forEachIndexed { index, view ->
      checkpointsLayout.addView(view.view)
      // The index passed to animate is the position in the filtered list, not the checkpoint
      // index.
      view.animate(index)
    }
  }

  private fun findCheckpointItem(checkpoint: Checkpoint) =
    checkpointItems.first { it.checkpoint == checkpoint }

  private fun handlePlayClick(item: ActiveMissionItem) {
    presenter.onPlayClick(item)
  }

  private fun handleClaimClick(item: LoadingMissionItem) {
    presenter.onClaimClick(item)
  }

  private fun handleAdClick(item: AdItem) {
    presenter.onAdClick(item)
  }

  private fun showCardContent(holder: MissionItemHolder<*>) {
    holder.showContent()
  }

  private fun removeCardView(
    cardSlot: ViewGroup,
    holder: MissionItemHolder<*>,
    onEnd: (() -> Unit)?
  ) {
    // The old card's view is removed before onEnd runs, so the slot then holds only the new card.
    cardSlot.removeView(holder.view)
    onEnd?.invoke()
  }

  private fun drawCheckpointMarks(positions: List<Float>) {
    val checkpointMarkWidth = getResDimenPixel(Dimen.goals_missions_super_mission_checkpoint_mark_w)
    val checkpointMarkHeight =
      getResDimenPixel(Dimen.goals_missions_super_mission_checkpoint_mark_h)

    // Existing marks are cleared so that each layout pass draws a fresh set.
    checkpointMarksLayout.removeAllViews()

    // Each mark is centered vertically. With positions [0, 100, 200, 400] and a mark width of 24,
    // the last mark is moved to 376. The comparison is by value, so an earlier position equal to
    // the last one is shifted as well.
    positions.forEach { position ->
      val mark = createCheckpointMark(checkpointMarkWidth, checkpointMarkHeight)
      (mark.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL
      // The last mark is shifted left so it stays inside the progress bar
      val offset = if (position != positions.last()) {
        position
      } else {
        position - checkpointMarkWidth
      }
      mark.translationX = offset
      checkpointMarksLayout.addView(mark)
    }
  }

  private fun requestInfo() {
    presenter.onInfoClick()
  }

  companion object {
    /**
     * Bundle key under which the presenter state is saved and then read back in onCreate.
     */
    private const val STATE = "state"
  }
}
