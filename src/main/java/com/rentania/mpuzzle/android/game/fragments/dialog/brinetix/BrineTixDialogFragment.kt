package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import ads.RewardLocation
import adwatch.AdListener2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.brilalor.RewardIconMapper
import app.puzzle.mode.GameMode
import app.rewardcard.CardData
import app.rewardcard.CardIcon
import app.rewardcard.RewardCardView
import app.ui.binding3.BrineTixCardBinding
import app.ui.brilalor.BrineTixDialogBinding
import app.ui.brilalor.BrineTixExplosionBinding
import brinetix.BrineTixModule
import brinetix.res.BrineTixDimens
import brinetix.res.BrineTixDrawables
import brinetix.res.BrineTixIntegers
import brinetix.res.BrineTixStyles
import com.jaldavo.sdk.internal.BrineTixComponentProvider
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.ViewIdResources
import com.rentania.mpuzzle.android.data.brilalor.ColorReward
import com.rentania.mpuzzle.android.data.brilalor.ItemReward
import com.rentania.mpuzzle.android.data.brilalor.MultiplierReward
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalsPanel
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import com.rentania.utils.ViewUtils
import com.rentania.utils.getResDimen
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResFloat
import com.squareup.picasso.Picasso
import kotlin.math.abs
import com.rentania.mpuzzle.android.data.brilalor.Reward as BrilaLorReward

/**
 * Puzzle-complete reward cards dialog: shows the reward cards, their multipliers and the medals,
 * flies the rewards to the top bar and offers a bonus card for an ad. The presenter drives every
 * step; each animated call reports its end through onEnd.
 */
class BrineTixDialogFragment : BaseDialogFragment(), BrineTixView, AdListener2 {

    lateinit var presenter: BrineTixPresenter

    private lateinit var vb: BrineTixDialogBinding
    private var medalsPanel: MedalsPanel? = null
    private var cards: List<RewardCardView> = emptyList()
    private var leftOffset = 0
    private var rightOffset = 0
    private val flyViews = mutableListOf<View>()
    private val controlViews = mutableListOf<View>()
    private val animator = BrineTixAnimator()

    override fun isFullScreen() = true

    override fun getDialogName() = SCREEN_NAME

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = BrineTixDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, BrineTixStyles.BrineTixDialogFragmentTheme)
        // With no saved state, this starts on the first reward round with no bonus reward yet.
        val state = (savedInstanceState?.getSerializable(KEY_STATE) as? BrineTixState)
            ?: BrineTixState(isFirstRewardRound = true, bonusReward = null, brilaLor = null)
        val rewards = requireArguments().getSerializable(ARG_REWARDS) as List<BrineTixData>
        val medalsData = requireArguments().getSerializable(ARG_MEDALS_DATA) as List<MedalData>
        val puzzleType = requireArguments().getSerializable(ARG_PUZZLE_TYPE) as GameMode
        val location = requireArguments().getSerializable(ARG_LOCATION) as RewardLocation
        leftOffset = requireArguments().getInt(ARG_LEFT_OFFSET)
        rightOffset = requireArguments().getInt(ARG_RIGHT_OFFSET)
        // The summary is shown on start only on first creation. After recreation the restored
        // state is used instead.
        val module = BrineTixModule(
            lifecycleScope,
            savedInstanceState == null,
            state,
            rewards,
            medalsData,
            puzzleType,
            location,
            parentFragment as BrineTixMedalsListener,
            this
        )
        (requireContext().applicationContext as BrineTixComponentProvider)
            .createBrineTixComponent(module)
            .inject(this)
        // Back presses and outside touches do not dismiss the dialog. It closes only through
        // exit().
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        // Stops the floating and explosion animations started on card views that are now gone.
        animator.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is read back as KEY_STATE in onCreate to restore progress after recreation.
        outState.putSerializable(KEY_STATE, presenter.state)
    }

    // AdListener2

    override fun onAdShown(networkName: String?) = presenter.onAdShown(networkName)

    override fun onAdLoadFail() = presenter.onAdLoadFail()

    override fun onAdWatchInterrupted() = presenter.onAdWatchInterrupted()

    // BrineTixView

    override fun clear() {
        cards.forEach {
            vb.cardsRoot.removeView(it.view)
        }
        flyViews.forEach {
            vb.root.removeView(it)
        }
        flyViews.clear()
    }

    override fun exit() {
        close()
    }

    /**
     * Runs after the current message queue work and is dropped if the fragment has detached
     * meanwhile.
     */
    override fun post(action: () -> Unit) {
        vb.root.post {
            if (isAdded) action()
        }
    }

    override fun setBgVisibility(isVisible: Boolean, onEnd: () -> Unit) {
        val transition = BrineTixTransitions.getBgVisibilityTransition(vb.background).apply {
            addListener(GatedTransitionEndListener { onEnd() })
        }
        TransitionManager.beginDelayedTransition(vb.root, transition)
        vb.background.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Cards are added invisible and positioned first, then made visible. With a transition, that
     * change is animated and onEnd fires only if the fragment is still attached.
     */
    override fun showCards(cardsData: List<CardData>, withTransition: Boolean, onEnd: () -> Unit) {
        cards = cardsData.map(::createCardView)
        cards.forEach { card ->
            vb.cardsRoot.addView(card.view)
            card.view.visibility = View.INVISIBLE
        }
        applyCardConstraints()
        if (withTransition) {
            val translation = getResDimen(DimenResourceIds.game_reward_card_show_translation)
            val transition = BrineTixTransitions.getCardsShowTransition(cards.map { it.view }, translation) { index, count ->
                presenter.onCardShow(index, count)
            }.apply {
                addListener(GatedTransitionEndListener { onEnd() })
            }
            TransitionManager.beginDelayedTransition(vb.cardsRoot, transition)
            cards.forEach { it.view.visibility = View.VISIBLE }
        } else {
            cards.forEach { it.view.visibility = View.VISIBLE }
            onEnd()
        }
    }

    /**
     * The cards are hidden inside a delayed transition so the change animates. The presenter gets
     * a callback for each hide step.
     */
    override fun hideCards(cardsData: List<CardData>) {
        val views = cardsData.map { findCard(it).view }
        val transition = BrineTixTransitions.getCardsHideTransition(views) { index, count ->
            presenter.onCardHide(index, count)
        }
        TransitionManager.beginDelayedTransition(vb.cardsRoot, transition)
        views.forEach { it.visibility = View.INVISIBLE }
    }

    /**
     * Squeezes the card and turns it from its back to its front. onEnd runs only while still
     * attached.
     */
    override fun openCard(cardData: CardData, onEnd: () -> Unit) {
        val card = findCard(cardData)
        animator.squeezeCard(card.view) {
            TransitionManager.beginDelayedTransition(
                card.vb.root,
                BrineTixTransitions.getCardOpenTransition(card.vb.backButton).apply {
                    addListener(GatedTransitionEndListener { onEnd() })
                }
            )
            card.vb.frontGroup.visibility = View.VISIBLE
            card.vb.backButton.visibility = View.GONE
        }
    }

    override fun refresh(oldData: CardData, newData: CardData) {
        val card = findCard(oldData)
        card.data = newData
        card.refresh()
    }

    override fun refreshTalmeTro(oldData: CardData, newData: CardData) {
        val card = findCard(oldData)
        card.data = newData
        card.refreshRewardValue()
    }

    /**
     * Only ValueReward cards fly. The icons start at the card's reward icon and land on the top
     * bar (coins, magnets, tickets) or on the medals panel (points).
     */
    override fun startRewardIconsFly(cardData: CardData, count: Int, delay: Long, onEnd: () -> Unit) {
        val reward = (cardData.reward as? ValueReward) ?: return onEnd()
        val card = findCard(cardData)
        val (cardX, cardY) = ViewUtils.getViewContentPosition(card.icon)
        // The icon centre is the screen location plus half the size. Example: x = 100 and width 48
        // give iconX = 124.
        val iconX = cardX + card.icon.width / 2f
        val iconY = cardY + card.icon.height / 2f
        // The dedicated fly icon is preferred, with the card icon as the fallback.
        val icons = createFlyIcons(cardData.iconFly ?: cardData.icon, count, iconX, iconY)
        icons.forEach { vb.root.addView(it) }
        flyViews.addAll(icons)
        val topBar = requireFragmentActivity().topBarFragment
        val endingView = when (reward.type) {
            BrineTixType.COINS, BrineTixType.MAGNETS -> topBar.coinView
            BrineTixType.TICKETS -> topBar.levelIcon
            // The point currencies land on the medals panel shown before the collection.
            BrineTixType.COLLECT_POINTS, BrineTixType.TOURNAMENT_POINTS, BrineTixType.SEASON_POINTS ->
                medalsPanel?.view ?: topBar.coinView
        }
        // Posted so the icons just added are in the hierarchy before the animation starts.
        vb.root.post {
            CardFlyAnimator().animateFlyToTarget(
                CardFlyAnimator.FlySettings(endingView, icons, RewardFlyCallback(this, cardData, onEnd)).apply {
                    this.delay = delay
                    flyDuration = MONEY_FLY_DURATION
                    firstItemDelay = MONEY_FLY_STAGGER
                    fadeOutDuration = MONEY_FLY_FADE_OUT
                }
            )
        }
    }

    override fun setupBrilaLorRewardBtn(reward: BrilaLorReward) {
        val button = vb.rewardTxtBinding
        button.rewardIcon.isVisible = reward !is MultiplierReward
        button.rewardIconMultiplier.isVisible = reward is MultiplierReward
        when (reward) {
            is ItemReward -> {
                button.rewardIcon.setImageResource(RewardIconMapper.getResourceRewardIcon(reward))
                button.rewardValue.text = reward.value.count.toString()
            }
            is MultiplierReward -> {
                button.rewardIconMultiplier.multiplier = reward.multiplier.ratio
                button.rewardValue.text = ""
            }
            is ColorReward -> {
                button.rewardIcon.setImageResource(BrineTixDrawables.arrow_of_luck_reward_image)
                button.rewardValue.text = ""
            }
        }
    }

    /**
     * A particle view is laid over the card with the same rotation. The card is then hidden, and
     * once the hide finishes the explosion plays before onEnd.
     */
    override fun dismissCard(cardData: CardData, onEnd: () -> Unit) {
        val card = findCard(cardData)
        val explosion = BrineTixExplosionBinding.inflate(layoutInflater, vb.cardsRoot, false).root.apply {
            id = View.generateViewId()
            visibility = View.INVISIBLE
            vb.cardsRoot.addView(this)
        }
        attachExplosionToCard(explosion, card)
        val transition = BrineTixHideTransition {
            presenter.onCardExplosion()
            animator.explode(explosion) { if (isAdded) onEnd() }
        }.apply {
            addTarget(card.view)
        }
        TransitionManager.beginDelayedTransition(vb.cardsRoot, transition)
        card.view.visibility = View.INVISIBLE
    }

    /**
     * Rebuilds the controls for the round. With a bonus, the first round offers all rewards and
     * later rounds offer one more bonus. Without one, the ad icon and skip text are removed from
     * layout.
     */
    override fun initControls(isFirstRewardRound: Boolean, bonusReward: BrineTixData?, isBrilaLorVisible: Boolean) {
        // The list is rebuilt each round, so views from the previous round must not stay in it.
        controlViews.clear()
        controlViews.add(vb.getAllRewardsShimmer)
        if (bonusReward != null) {
            controlViews.add(vb.adIcon)
            controlViews.add(vb.continueWithoutBonusTv)
            if (isFirstRewardRound) {
                vb.getRewardTxt.setText(StringResourceIds.get_all_rewards)
                vb.getRewardBtn.setOnClickListener { presenter.onGetRewardsWithBonusClick() }
            } else {
                vb.getRewardTxt.setText(StringResourceIds.one_more_bonus)
                vb.getRewardBtn.setOnClickListener { presenter.onGetExtraBonusClick() }
            }
            vb.continueWithoutBonusTv.setOnClickListener { presenter.onGetRewardsWithoutBonusClick() }
        } else {
            vb.getRewardTxt.setText(StringResourceIds.get_all_rewards)
            vb.getRewardBtn.setOnClickListener { presenter.onGetRewardsClick() }
            vb.adIcon.isGone = true
            vb.continueWithoutBonusTv.isGone = true
        }
        // The arrow of luck and its reward on the button show only while it is visible.
        val showBrilaLorReward = isBrilaLorVisible && bonusReward != null
        vb.rewardTxtBinding.root.isVisible = showBrilaLorReward
        vb.getRewardTxt.isVisible = !showBrilaLorReward
        if (isBrilaLorVisible) {
            controlViews.add(vb.brilaLor)
        } else {
            vb.brilaLor.isGone = true
        }
        setControlsVisible(false)
    }

    /**
     * A null onEnd is allowed.
     */
    override fun showControls(withTransition: Boolean, onEnd: (() -> Unit)?) {
        if (withTransition) {
            TransitionManager.beginDelayedTransition(vb.root, createControlsTransition().apply {
                addListener(GatedTransitionEndListener { onEnd?.invoke() })
            })
            setControlsVisible(true)
        } else {
            setControlsVisible(true)
            onEnd?.invoke()
        }
    }

    override fun hideControls(onEnd: () -> Unit) {
        TransitionManager.beginDelayedTransition(vb.root, createControlsTransition().apply {
            addListener(GatedTransitionEndListener { onEnd() })
        })
        setControlsVisible(false)
    }

    override fun startGetAllRewardsShimmer() {
        vb.getAllRewardsShimmer.startShimmerAnimation()
    }

    override fun setContinueWithoutBonusEnabled(enabled: Boolean) {
        vb.continueWithoutBonusTv.isEnabled = enabled
    }

    override fun isContinueWithoutBonusEnabled(): Boolean = vb.continueWithoutBonusTv.isEnabled

    override fun setGetAllRewardsEnabled(enabled: Boolean) {
        vb.getRewardBtn.isEnabled = enabled
    }

    override fun isGetAllRewardsEnabled(): Boolean = vb.getRewardBtn.isEnabled

    /**
     * The panel is pinned to the top, between the side offsets taken from the arguments, and its
     * medals are shown once it is attached.
     */
    override fun showMedals(medalsData: List<MedalData>, onEnd: () -> Unit) {
        val panel = MedalsPanel(requireContext(), layoutInflater, vb.root).apply {
            createMedals(medalsData)
            medals.forEach { it.view.visibility = View.INVISIBLE }
        }
        vb.root.addView(panel.view)
        ConstraintSet().apply {
            clone(vb.root)
            connect(panel.view.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(panel.view.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            connect(panel.view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            setMargin(panel.view.id, ConstraintSet.LEFT, leftOffset)
            setMargin(panel.view.id, ConstraintSet.RIGHT, rightOffset)
            applyTo(vb.root)
        }
        // Posted so the panel is shown after it has been laid out.
        panel.view.post {
            panel.showMedals(onEnd)
        }
        medalsPanel = panel
    }

    override fun hideMedals() {
        val panel = medalsPanel ?: return
        TransitionManager.beginDelayedTransition(vb.root, BrineTixTransitions.getMedalsGroupHideTransition(panel.view))
        panel.view.visibility = View.INVISIBLE
    }

    override fun updateMedalProgress(medalData: MedalData) {
        medalsPanel?.getMedal(medalData)?.updateProgressToEnd()
    }

    /**
     * These floating animations are cancelled in onDestroyView.
     */
    override fun floatCards() {
        val translation = getResDimen(DimenResourceIds.game_reward_card_float_translation_y)
        cards.forEach {
            animator.floatCard(it.view, translation)
        }
    }

    /**
     * For each card this adds a multiplier label and a shine to the root and flies the label in.
     * onEnd runs once every fly animator has ended. Every card must hold a ValueReward.
     */
    override fun showMultipliers(cardsData: List<CardData>, onEnd: () -> Unit) {
        val labelW = getResDimenPixel(BrineTixDimens.game_reward_multiplier_label_w)
        val labelDx = getResDimen(BrineTixDimens.game_reward_multiplier_label_offset_x)
        val labelDy = getResDimen(BrineTixDimens.game_reward_multiplier_label_offset_y)
        val flyDx = getResDimen(BrineTixDimens.game_reward_multiplier_label_fly_offset_x)
        val flyDy = getResDimen(BrineTixDimens.game_reward_multiplier_label_fly_offset_y)
        val shineSize = getResDimenPixel(BrineTixDimens.game_reward_multiplier_shine_s)

        val animators = cardsData.mapIndexed { n, cardData ->
            val card = findCard(cardData)
            val label = createMultiplierView(card, labelW, labelDx, labelDy)
            vb.root.addView(label)
            flyViews.add(label)
            val shine = createShineView(card, shineSize)
            vb.root.addView(shine)
            flyViews.add(shine)
            // Labels are staggered by 100 ms per card: the third card (n = 2) starts 200 ms after
            // the first.
            animator.getMultiplierLabelFlyAnimator(label, flyDx, flyDy, n * 100L) {
                presenter.onMultiplierFlyEnd(cardData)
                animator.getMultiplierShineAnimator(shine).start()
            }
        }
        android.animation.AnimatorSet().apply {
            playTogether(animators)
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (isAdded) onEnd()
                }
            })
            start()
        }
    }

    override fun setBrilaLorRewards(rewards: List<BrilaLorReward>) {
        vb.brilaLor.setRewards(rewards)
    }

    override fun setBrilaLorProgress(progress: Float) {
        vb.brilaLor.setProgress(progress)
    }

    /**
     * INVISIBLE keeps the views' space, so showing them later does not shift the layout.
     */
    private fun setControlsVisible(isVisible: Boolean) {
        controlViews.forEach {
            it.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun createControlsTransition(): Transition = TransitionSet().apply {
        addTransition(BrineTixTransitions.getControlJumpTransition(vb.getAllRewardsShimmer))
        controlViews.filter { it !== vb.getAllRewardsShimmer }.forEach {
            addTransition(BrineTixTransitions.getControlFadeTransition(it))
        }
    }

    /**
     * Matches by identity, so callers must pass the same CardData instance that the card holds.
     * Throws NoSuchElementException if no card holds it.
     */
    private fun findCard(cardData: CardData): RewardCardView = cards.first { it.data === cardData }

    /**
     * Each card gets a generated id because the constraint sets address cards by id.
     */
    private fun createCardView(data: CardData): RewardCardView {
        val cardBinding = BrineTixCardBinding.inflate(layoutInflater).apply {
            root.id = View.generateViewId()
        }
        return RewardCardView(data, cardBinding) { presenter.onBackClick() }
    }

    /**
     * The tables are centred on the card count: even counts use the six-entry table and odd counts
     * the five-entry one. Example: 3 cards give offset (5-3)/2 = 1, so entries 1..3.
     */
    private fun applyCardConstraints() {
        val even = cards.size % 2 == 0
        val marginsH = if (even) evenMarginH else oddMarginH
        val marginsV = if (even) evenMarginV else oddMarginV
        val rotations = if (even) evenRotations else oddRotations
        val offset = (marginsH.size - cards.size) / 2
        ConstraintSet().apply {
            clone(vb.cardsRoot)
            cards.forEachIndexed { n, card ->
                // Every card is anchored to the container's left, right and top, so the table
                // margins are measured from the container edges.
                connect(card.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                connect(card.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                connect(card.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                val marginH = getResDimenPixel(marginsH[n + offset])
                // A negative value is applied as a margin from the right edge
                if (marginH < 0) {
                    setMargin(card.id, ConstraintSet.RIGHT, abs(marginH))
                } else {
                    setMargin(card.id, ConstraintSet.LEFT, marginH)
                }
                setMargin(card.id, ConstraintSet.TOP, getResDimenPixel(marginsV[n + offset]))
                setRotation(card.id, getResFloat(rotations[n + offset]))
            }
            applyTo(vb.cardsRoot)
        }
    }

    private fun attachExplosionToCard(explosion: View, card: RewardCardView) {
        ConstraintSet().apply {
            clone(vb.cardsRoot)
            connect(explosion.id, ConstraintSet.LEFT, card.id, ConstraintSet.LEFT)
            connect(explosion.id, ConstraintSet.RIGHT, card.id, ConstraintSet.RIGHT)
            connect(explosion.id, ConstraintSet.TOP, card.id, ConstraintSet.TOP)
            connect(explosion.id, ConstraintSet.BOTTOM, card.id, ConstraintSet.BOTTOM)
            setRotation(explosion.id, card.view.rotation)
            applyTo(vb.cardsRoot)
        }
    }

    /**
     * Centres a size-by-size shine on the value view. It starts transparent.
     */
    private fun createShineView(card: RewardCardView, size: Int): View {
        val (valueX, valueY) = ViewUtils.getViewContentPosition(card.value)
        return ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(size, size)
            setImageResource(BrineTixDrawables.game_reward_multiplier_shine)
            translationX = valueX - (size - card.value.width) / 2f
            translationY = valueY - (size - card.value.height) / 2f
            alpha = 0f
        }
    }

    /**
     * The label is centred horizontally on the value view, aligned with its top, and then shifted
     * by the offsets. Pivot at the top so the 20 degree tilt swings from the top edge.
     */
    private fun createMultiplierView(card: RewardCardView, labelWidth: Int, dx: Float, dy: Float): View {
        val (valueX, valueY) = ViewUtils.getViewContentPosition(card.value)
        val reward = (card.data.reward as? ValueReward)
            ?: throw IllegalArgumentException("Unsupported reward type for multiplier label")
        return com.rentania.mpuzzle.android.widget.MultiplierLabel(requireContext()).apply {
            id = View.generateViewId()
            multiplier = reward.value.ratio.toInt()
            iconWidth = labelWidth
            pivotY = 0f
            rotation = 20f
            translationX = valueX - (labelWidth - card.value.width) / 2f + dx
            translationY = valueY + dy
            alpha = 0f
        }
    }

    /**
     * Makes count copies, all centred on the same start point. A count of 0 gives an empty list.
     */
    private fun createFlyIcons(icon: CardIcon, count: Int, startX: Float, startY: Float): List<View> {
        val size = getResDimenPixel(DimenResourceIds.game_reward_card_fly_icon_size)
        return (0 until count).map {
            createFlyIcon(icon, size).apply {
                alpha = 0f
                translationX = startX - size / 2f
                translationY = startY - size / 2f
            }
        }
    }

    /**
     * File icons load into the generic fly icon; built-in icons exist only for coins, tickets and
     * magnets. Any other case throws.
     */
    private fun createFlyIcon(icon: CardIcon, size: Int): View {
        val layoutId = when (icon) {
            is CardIcon.FileIcon -> ViewIdResources.game_reward_fly_icon
            is CardIcon.ResourceIcon -> when (icon.brineTixType) {
                BrineTixType.COINS -> ViewIdResources.fly_reward_coin
                BrineTixType.TICKETS -> ViewIdResources.levels_ticket_fly_item
                BrineTixType.MAGNETS -> ViewIdResources.magnet_fly_item
                else -> throw IllegalArgumentException("No resources icon for ${icon.brineTixType}")
            }
            else -> throw IllegalArgumentException("No fly icon for $icon")
        }
        return layoutInflater.inflate(layoutId, vb.root, false).apply {
            layoutParams.width = size
            layoutParams.height = size
            if (icon is CardIcon.FileIcon) {
                Picasso.get().load(icon.file).into(this as ImageView)
            }
        }
    }

    /**
     * Forwards fly progress to the presenter. setEnded reports that this card's whole icon set
     * has landed.
     */
    private class RewardFlyCallback(
        private val fragment: BrineTixDialogFragment,
        private val cardData: CardData,
        private val onEnd: () -> Unit
    ) : FlyAnimationAdapter() {
        override fun setStarted() {
            fragment.presenter.onRewardIconsSetFlyStart(cardData)
        }

        override fun itemFlyEnded(position: Int, size: Int) {
            fragment.presenter.onRewardIconFlyEnd(cardData, position, size)
        }

        override fun setEnded() {
            if (fragment.isAdded) onEnd()
        }
    }

    // Runs the callback only while the fragment is still attached
    private inner class GatedTransitionEndListener(
        private val onEnd: () -> Unit
    ) : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            if (isAdded) {
                onEnd()
            }
        }
    }

    companion object {
        private const val KEY_STATE = "state"
        private const val SCREEN_NAME = "BrineTixDialogFragment"
        private const val ARG_REWARDS = "rewards"
        private const val ARG_MEDALS_DATA = "medals_data"
        private const val ARG_PUZZLE_TYPE = "puzzle_type"
        private const val ARG_LOCATION = "location"
        private const val ARG_LEFT_OFFSET = "left_offset"
        private const val ARG_RIGHT_OFFSET = "right_offset"
        private const val MONEY_FLY_DURATION = 1000L
        private const val MONEY_FLY_STAGGER = 100L
        private const val MONEY_FLY_FADE_OUT = 20L

        private val evenMarginH = intArrayOf(
            BrineTixDimens.game_reward_card_even_0_margin_h,
            BrineTixDimens.game_reward_card_even_1_margin_h,
            BrineTixDimens.game_reward_card_even_2_margin_h,
            BrineTixDimens.game_reward_card_even_3_margin_h,
            BrineTixDimens.game_reward_card_even_4_margin_h,
            BrineTixDimens.game_reward_card_even_5_margin_h,
        )

        private val evenMarginV = intArrayOf(
            BrineTixDimens.game_reward_card_even_0_margin_v,
            BrineTixDimens.game_reward_card_even_1_margin_v,
            BrineTixDimens.game_reward_card_even_2_margin_v,
            BrineTixDimens.game_reward_card_even_3_margin_v,
            BrineTixDimens.game_reward_card_even_4_margin_v,
            BrineTixDimens.game_reward_card_even_5_margin_v,
        )

        private val evenRotations = intArrayOf(
            BrineTixIntegers.game_reward_card_even_0_rotation,
            BrineTixIntegers.game_reward_card_even_1_rotation,
            BrineTixIntegers.game_reward_card_even_2_rotation,
            BrineTixIntegers.game_reward_card_even_3_rotation,
            BrineTixIntegers.game_reward_card_even_4_rotation,
            BrineTixIntegers.game_reward_card_even_5_rotation,
        )

        private val oddMarginH = intArrayOf(
            BrineTixDimens.game_reward_card_odd_0_margin_h,
            BrineTixDimens.game_reward_card_odd_1_margin_h,
            BrineTixDimens.game_reward_card_odd_2_margin_h,
            BrineTixDimens.game_reward_card_odd_3_margin_h,
            BrineTixDimens.game_reward_card_odd_4_margin_h,
        )

        private val oddMarginV = intArrayOf(
            BrineTixDimens.game_reward_card_odd_0_margin_v,
            BrineTixDimens.game_reward_card_odd_1_margin_v,
            BrineTixDimens.game_reward_card_odd_2_margin_v,
            BrineTixDimens.game_reward_card_odd_3_margin_v,
            BrineTixDimens.game_reward_card_odd_4_margin_v,
        )

        private val oddRotations = intArrayOf(
            BrineTixIntegers.game_reward_card_odd_0_rotation,
            BrineTixIntegers.game_reward_card_odd_1_rotation,
            BrineTixIntegers.game_reward_card_odd_2_rotation,
            BrineTixIntegers.game_reward_card_odd_3_rotation,
            BrineTixIntegers.game_reward_card_odd_4_rotation,
        )

        /**
         * Keys must match the ones read in onCreate. The lists are ArrayList so they can be stored
         * as Serializable.
         */
        @JvmStatic
        fun getBundle(
            rewards: ArrayList<BrineTixData>,
            medalsData: ArrayList<MedalData>,
            puzzleType: GameMode,
            location: RewardLocation,
            leftOffset: Int,
            rightOffset: Int
        ) = Bundle().apply {
            putSerializable(ARG_REWARDS, rewards)
            putSerializable(ARG_MEDALS_DATA, medalsData)
            putSerializable(ARG_PUZZLE_TYPE, puzzleType)
            putSerializable(ARG_LOCATION, location)
            putInt(ARG_LEFT_OFFSET, leftOffset)
            putInt(ARG_RIGHT_OFFSET, rightOffset)
        }
    }
}
