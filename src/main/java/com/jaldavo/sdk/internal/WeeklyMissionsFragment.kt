/*
 * Draws the weekly missions tab: a key progress bar with checkpoint marks and chest items along
 * it, and a row of mission cards below. onCreate injects dependencies with state restored from the
 * bundle, onCreateView inflates the binding, and onViewCreated attaches this fragment to the
 * presenter. The overridden interface methods then update views, while clicks on cards,
 * checkpoints and info areas go back to the presenter. cardSlots and cardItems share indexes, so
 * slot i holds the card at cardItems[i]. checkpointPositions is filled by showMission and later
 * read by showCheckpoint.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.MissionsState
import missions.di.MissionsModule

class WeeklyMissionsFragment : BaseFragment2(), GiftAnimationController, MessageListener,
    KeysRewardListener, ChestListener {

    /**
     * Must be set before onViewCreated, which calls attachView on it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: MissionsPresenter

    /**
     * Set in onCreateView; every view update below reads it, so none may run before the view
     * exists.
     */
    lateinit var vb: GoalsMissionsTabBinding

    /**
     * Pixel offsets along missionProgress, one per checkpoint in checkpoint order; written by
     * layoutCheckpoints.
     */
    private lateinit var checkpointPositions: List<Float>

    /**
     * Holds only checkpoints not yet reached, plus the last one once it is reached, so its indexes
     * do not match checkpointPositions.
     */
    private lateinit var checkpointItems: List<CheckpointViewHolder>

    /**
     * One FrameLayout per queued card, replaced as a whole by queueItems.
     */
    private lateinit var cardSlots: List<ViewGroup>

    /**
     * Card holders in slot order; replaceCard overwrites entries by index.
     */
    private val cardItems = mutableListOf<ItemViewHolder<*>>()

    /**
     * Computed once, on first access, and cached, so later layout changes of the progress bar are
     * not reflected.
     */
    private val markOffset by lazy { computeMarkOffset() }

    /**
     * Throws if there is no parent fragment or it does not implement MissionsListener.
     */
    private val missionsListener: MissionsListener get() = parentFragment as MissionsListener

    // region Initial layout, find card views

    private fun createCardItem(missionItem: GiftCard, parent: ViewGroup): ItemViewHolder<*> {
        // Picks the holder by the card's runtime type and gives each a callback that forwards to
        // the presenter; any other GiftCard subtype throws.
        return when (missionItem)
        {
            is MissionItem -> MissionItemViewHolder(missionItem, parent, ::forwardCardOpen)
            is MissionRewardItem -> ClaimItemViewHolder(missionItem, parent, ::forwardCardUpdate)
            is ExpiringMission -> AdViewHolder(missionItem, parent, ::forwardCardSelect)
            else -> throw IllegalArgumentException()
        }
    }

    private fun forwardCardOpen(item: MissionItem) {
        presenter.openCard(item)
    }

    private fun forwardCardUpdate(item: MissionRewardItem) {
        presenter.claimMission(item)
    }

    private fun forwardCardSelect(item: ExpiringMission) {
        presenter.selectCard(item)
    }

    // endregion

    // region Layout

    private fun createCheckpointsLayout(): ViewGroup = FrameLayout(requireContext()).apply {
        // Wraps content so each slot takes the size of its card.
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    }

    private fun createCheckpointMark(w: Int, h: Int): View {
        // Sized w by h from integer resources, because drawCheckpointMarks also subtracts w as
        // pixels.
        return ImageView(context).apply {
            setImageResource(R.drawable.goals_missions_super_mission_checkpoint_mark)
            layoutParams = FrameLayout.LayoutParams(w, h)
        }
    }

    private fun createActiveCheckpoint(
        checkpoint: Checkpoint2,
        position: Float,
        parent: ViewGroup,
        size: SizeCategory
    ): ObsaVexCheckpointItemActive {
        // Position is the progress bar's offset within root, plus the checkpoint's x along the
        // bar, plus a per-size tweak; e.g. offset (20, 300), position 150 and dx 4 give x = 174.
        val (x, y) = markOffset
        val dx = when (size) {
            SizeCategory.SMALL -> getDimension(DimenRes.goals_missions_super_mission_checkpoint_small_offset_x)
            SizeCategory.MEDIUM -> getDimension(DimenRes.goals_missions_super_mission_checkpoint_medium_offset_x)
            SizeCategory.BIG -> getDimension(DimenRes.goals_missions_super_mission_checkpoint_big_offset_x)
        }
        val dy = when (size) {
            SizeCategory.SMALL -> getDimension(DimenRes.goals_missions_super_mission_checkpoint_small_offset_y)
            SizeCategory.MEDIUM -> getDimension(DimenRes.goals_missions_super_mission_checkpoint_medium_offset_y)
            SizeCategory.BIG -> getDimension(DimenRes.goals_missions_super_mission_checkpoint_big_offset_y)
        }
        return ObsaVexCheckpointItemActive(checkpoint, parent, size).apply {
            binding.root.x = x + position + dx
            binding.root.y = y + dy
        }
    }

    private fun createCompleteCheckpoint(
        checkpoint: Checkpoint2,
        position: Float,
        parent: ViewGroup
    ): CompleteCheckpointItem {
        // Same placement as active checkpoints, but with a single offset pair for every completed
        // item.
        val (x, y) = markOffset
        val dx = getDimension(DimenRes.goals_missions_super_mission_checkpoint_complete_offset_x)
        val dy = getDimension(DimenRes.goals_missions_super_mission_checkpoint_complete_offset_y)

        return CompleteCheckpointItem(checkpoint, parent).apply {
            binding.root.x = x + position + dx
            binding.root.y = y + dy
        }
    }

    private fun buildCheckpointItems(
        checkpoints: List<Checkpoint2>,
        positions: List<Float>,
        parent: ViewGroup,
        keysAmount: Int
    ): List<CheckpointViewHolder> {
        // A checkpoint not yet reached gets an active item sized by its nearness to the end; a
        // reached last checkpoint gets a complete item; other reached ones get nothing. Example:
        // values 10, 20, 30 with 15 keys give no item, MEDIUM, BIG.
        return buildList {
            for ((index, checkpoint) in checkpoints.withIndex()) {
                // positions must have at least as many entries as checkpoints.
                val x = positions[index]
                when {
                    keysAmount < checkpoint.value -> {
                        // Create small, medium or big checkpoint
                        val active = when (index) {
                            checkpoints.lastIndex -> createActiveCheckpoint(checkpoint, x, parent, SizeCategory.BIG)
                            checkpoints.lastIndex - 1 -> createActiveCheckpoint(checkpoint, x, parent, SizeCategory.MEDIUM)
                            else -> createActiveCheckpoint(checkpoint, x, parent, SizeCategory.SMALL)
                        }
                        add(active)
                    }
                    index == checkpoints.lastIndex -> {
                        // Create completed checkpoint
                        add(createCompleteCheckpoint(checkpoint, x, parent))
                    }
                    else -> {
                        // Already reached checkpoints before the last one get no item
                    }
                }
            }
        }
    }

    private fun drawCheckpointMarks(positions: List<Float>) {
        // Read as integers because they serve both as layout size and as a pixel shift.
        val w = getInteger(DimenRes.goals_missions_super_mission_checkpoint_mark_w)
        val h = getInteger(DimenRes.goals_missions_super_mission_checkpoint_mark_h)

        // Cleared first so that a repeated layout does not stack duplicate marks.
        marksLayout.removeAllViews()

        for (p in positions)
        {
            var position = p
            val mark = createCheckpointMark(w, h)
            (mark.layoutParams as FrameLayout.LayoutParams).run {
                // Only vertical placement comes from gravity; horizontal placement comes from
                // translationX.
                gravity = Gravity.CENTER_VERTICAL
            }
            // Keep the last mark inside the progress bar
            if (position == positions.last())
            {
                position -= w
            }
            mark.translationX = position
            marksLayout.addView(mark)
        }
    }

    // endregion

    private fun findCardItem(item: GiftCard): ItemViewHolder<*>? {
        // Matches by equality on the card; returns null for a card that was never queued or has
        // been replaced.
        return cardItems.firstOrNull { it.item == item }
    }

    private fun findCheckpointItem(checkpoint: Checkpoint2): CheckpointViewHolder {
        // Throws NoSuchElementException for a reached checkpoint before the last one, since it has
        // no holder.
        return checkpointItems.first { it.checkpoint == checkpoint }
    }

    private val checkpointsLayout get() = vb.obsaVexCheckpointsLayout

    /**
     * Formatted by animateKeys with current and target key counts.
     */
    private val progress_template get() = getStringRes(StringRes.progress_template)

    private val marksLayout get() = vb.obsaVexCheckpointsMarksLayout


    //region CheckpointUtils

    /**
     * Переставить созданные элементы на основе данных
     */
    private fun layoutCheckpoints(checkpoints: List<Checkpoint2>, keysAmount: Int) {
        // The last checkpoint is the scale maximum, so the list must be non-empty; a maximum of
        // zero makes positions NaN or infinite.
        val max = checkpoints.last()
        // This is 0 until missionProgress has been laid out, which puts every checkpoint at 0.
        val w = vb.missionProgress.width

        checkpointPositions = checkpoints.map {
            // Example: values 10, 20, 40 on a 400 px bar give 100, 200, 400.
            it.value / max.value.toFloat() * w
        }

        // Add 'zero' point (0 keys)
        drawCheckpointMarks(buildList {
            // The marks list has one more entry than the checkpoints.
            add(0f)
            addAll(checkpointPositions)
        })

        // Old holders are released before the list is replaced; the check skips this on the first
        // layout.
        if (::checkpointItems.isInitialized) {
            for (item in checkpointItems) {
                item.release()
            }
        }
        checkpointItems = buildCheckpointItems(checkpoints, checkpointPositions, checkpointsLayout, keysAmount)
        // Add checkpoint item views
        checkpointsLayout.removeAllViews()
        // bind receives the index within checkpointItems, not the checkpoint's index.
        for ((index, item) in checkpointItems.withIndex()) {
            checkpointsLayout.addView(item.createView())

            // Bind
            item.bind(index)
        }
    }

    //endregion

    //region Handle clicks

    private fun onChestClicked() = presenter.hideCards()

    /**
     * Both info and help taps ignore the view and ask the presenter to hide the cards.
     */
    private fun onInfoClick(view: View) {
        onChestClicked()
    }

    private fun onHelpClick(view: View) {
        onChestClicked()
    }

    private fun onCardHidden(yu: ItemViewHolder<*>) {
        yu.onHide()
    }

    private fun onCardReplaced(group: ViewGroup, yu: ItemViewHolder<*>, function: (() -> Unit)?) {
        // Runs after the swap animation to drop the old card from its slot, then the caller's
        // callback.
        group.removeView(yu.createView())
        function?.invoke()
    }

    //endregion

    private fun computeMarkOffset() = vb.missionProgress.getRelativeLocation(vb.root)

    /**
     * f is the interpolated key count: the label shows it truncated, and the bar gets f /
     * maxValue; e.g. f = 12.7 with max 40 shows "12" and 0.3175.
     */
    private fun updateProgress(targetValue: Int, maxValue: Int, f: Float) {
        animateKeys(f.toInt(), targetValue)
        vb.missionProgress.setProgress(f / maxValue)
    }

    // region GiftAnimationController

    override fun onCheckpointClick(checkpoint: Checkpoint2) {
        presenter.onCheckpointClick(checkpoint)
    }

    override fun onCheckpointOpen(checkpoint: Checkpoint2) {
        presenter.onCheckpointOpen(checkpoint)
    }

    override fun animateProgress(fromValue: Int, toValue: Int, targetValue: Int, maxValue: Int, onEnd: () -> Unit) {
        // Each animated frame runs updateProgress; onEnd is passed through to the animator.
        MissionsAnimator.animateFloat(fromValue, toValue, { updateProgress(targetValue, maxValue, it) }, onEnd).start()
    }

    override fun showCheckpoint(index: Int, checkpoint: Checkpoint2) {
        // The index refers to checkpoint order here, which is the order of checkpointPositions.
        val x = checkpointPositions[index]
        val active = createCompleteCheckpoint(checkpoint, x, checkpointsLayout)

        // The fade targets the new view and starts before addView, so the insertion is animated.
        val transition = TransitionFactory.createFadeTransition(active.createView())
        TransitionManager.beginDelayedTransition(vb.root, transition)
        checkpointsLayout.addView(active.createView())
    }

    override fun animateKeys(currentKeys: Int, targetKeys: Int) {
        vb.missionKeys.text = progress_template.format(currentKeys, targetKeys)
    }

    override fun pauseFor(seconds: Long) {
        // Shows the completed text with the seconds formatted as approximate time.
        vb.missionDescription.text = getStringRes(
            StringRes.goals_missions_super_mission_description_completed,
            TimeFormatter.format(requireContext(), seconds, TimeAccuracy.APPROXIMATE_DOUBLE_SEQUENCE)
        )
    }

    override fun resetState() {
        // The delayed transition must begin before the visibility changes so they fade in.
        val transition = TransitionFactory.createFadeTransition()
        TransitionManager.beginDelayedTransition(vb.root, transition)
        vb.apply {
            missionGroup.visibility = View.VISIBLE
            cardsScroll.visibility = View.VISIBLE
        }
    }

    override fun playItem(item: GiftCard, onEnd: (Position, Position) -> Unit) {
        // If the card is not found, onEnd is never called. The first position is the card's
        // centre, e.g. a 200×300 card at (100, 500) gives (200, 650).
        findCardItem(item)?.apply {
            val (mx, my) = createView().getLocation()!!
            val (ix, iy) = vb.missionKeyIcon.getLocation()!!
            onEnd(
                Position((mx + createView().width / 2f).toInt(), (my + createView().height / 2f).toInt()),
                Position(ix, iy)
            )
        }
    }

    override fun dismissAll() {
        // Builds the description from the string resource, the "[key]" token and the key drawable.
        vb.missionDescription.text = SpannableBuilder.buildSpannable(
            getStringRes(StringRes.goals_missions_super_mission_description),
            "[key]",
            DrawableRes.key_border_small,
            0,
            requireContext()
        )
    }

    override fun claimCheckpoint(checkpoint: Checkpoint2, onEnd: (ChestBounds) -> Unit) {
        // The holder must be active; a complete holder fails the cast.
        val active = findCheckpointItem(checkpoint) as ObsaVexCheckpointItemActive
        val chestLayout = active.binding.chest
        val (x, y) = chestLayout.getLocation()!!

        // Passes the chest's screen position, size and rotation so the caller can animate from it.
        onEnd(ChestBounds(x, y, chestLayout.width, chestLayout.height, chestLayout.rotation))
    }

    override fun queueItems(vararg items: GiftCard) {
        // cardItems is appended rather than cleared, so slot i lines up with cardItems[i] only
        // when it was empty.
        cardSlots =
            items.map { createCheckpointsLayout() }
        // All slots are attached first and filled by index afterwards.
        for (zone in cardSlots)
        {
            vb.cardsLayout.addView(zone)
        }
        for ((index, item) in items.withIndex())
        {
            val zone = cardSlots[index]
            val yu = createCardItem(item, zone)
            cardItems.add(yu)
            zone.addView(yu.createView())

            // bind card
            yu.onBind()
        }
    }

    /**
     * Only mission cards animate; for other cards or a missing card, neither callback runs.
     */
    override fun playProgress(item: MissionItem, onProgressStart: () -> Unit, onEnd: () -> Unit) {
        (findCardItem(item) as? MissionItemViewHolder)?.playProgressAnimation(onProgressStart, onEnd)
    }

    override fun showItem(item: GiftCard) {
        findCardItem(item)?.onShow()
    }

    override fun dismiss() {
        missionsListener.onClose()
    }

    override fun reset() {
        // Shows the common error toast.
        Toaster.postResourceToast(requireContext(), StringRes.common_error_message)
    }

    override fun hideCards() {
        // Tells the parent to stop syncing.
        missionsListener.onSyncStop()
    }

    override fun setEnabled(value: Boolean) {
        // true shows the loading overlay.
        vb.loadingView.root.isVisible = value
    }

    override fun showMission(mission: CheckpointTimeline) {
        // Sets the bar directly, then rebuilds marks and checkpoint items for the new data.
        vb.missionProgress.setProgress(mission.progress)
        vb.missionTimer.startWithTimeLeft(mission.timeLeft)

        layoutCheckpoints(mission.checkpoints, mission.keysAmount)
    }

    override fun setCheckpoint(checkpoint: Checkpoint2) {
        // Released and hidden rather than removed, so the view keeps its place in the layout.
        findCheckpointItem(checkpoint).apply {
            release()
            createView().isInvisible = true
        }
    }

    override fun replaceCard(index: Int, item: GiftCard, onHideOldCard: () -> Unit, onEnd: (() -> Unit)?) {

        // index must be within the slots from queueItems.
        val zone = cardSlots[index]
        val oldCardItem = cardItems[index]
        // Binds with onBindData, unlike queueItems, which uses onBind.
        val yu = createCardItem(item, zone).apply {
            onBindData()
        }
        // The list is updated before the animation, so findCardItem already returns the new card.
        cardItems[index] = yu
        zone.addView(yu.createView())
        // Old card fades out under the new one; when the swap ends, its view is removed from the
        // slot.
        val animatorSet = MissionsAnimator.swapCards(
            bottomView = oldCardItem.createView(),
            topView = yu.createView(),
            onBottomHide = onHideOldCard,
            onTopShow = { yu.onShow() },
            onEnd = { onCardReplaced(zone, oldCardItem, onEnd) }
        )
        animatorSet.start()
    }

    override fun getScreenName(): String {
        return "WeeklyMissions"
    }

    // endregion

    // region Fragment Events

    override fun onMessage(networkName: String?) {
        // The network name is ignored; every call notifies the presenter.
        presenter.onAdShown()
    }

    override fun onKeysRewarded(keysRewardValue: Int) {
        presenter.onKeysRewarded(keysRewardValue)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Falls back to a fresh MissionsState(null) on first creation; the application context
        // must implement MissionsComponentProvider or the cast throws.
        val state = savedInstanceState?.getSerializable("state") as? MissionsState ?: MissionsState(null)
        (requireContext().applicationContext as MissionsComponentProvider)
            .withModule(MissionsModule(ComponentFactory2.create(this), state, this))
            .inject(this)
    }

    override fun onReady()
    {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated without a parent container.
        vb = GoalsMissionsTabBinding.inflate(inflater)
        return vb.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Cards are cleared and checkpoint holders released; the check is needed because
        // checkpointItems exists only after showMission.
        presenter.release()
        cardItems.clear()

        if (::checkpointItems.isInitialized)
        {
            for (item in checkpointItems)
            {
                item.release()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        // Stored under "state", the same key onCreate reads back.
        outState.putSerializable("state", presenter.getState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached only after vb exists, because the view methods the presenter uses all read vb.
        presenter.attachView(this)

        vb.infoArea.setOnClickListener { onInfoClick(it) }
        vb.infoButton.setOnClickListener { onHelpClick(it) }

        vb.cardsScroll.horizontalScrollObservable()
    }

    // endregion

    companion object
}
