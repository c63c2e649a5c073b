/*
 * Shows a full-screen, non-cancelable level-up reward dialog and acts as the view for an injected
 * presenter, which decides the order of the steps and calls back into this fragment. onCreate
 * builds the presenter from the arguments, the saved state and the parent fragment as listener,
 * and attachView and detachView bracket the view's life. Each visual step starts a delayed
 * transition first and then sets the end visibilities or transforms, so the framework animates the
 * change; listeners report start or end back through callbacks. Looping animators go through
 * addAndStartAnimator so onDestroyView can cancel them and none start once the view is gone.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.ViewIdResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListItemIconData
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import com.rentania.utils.AppContext
import com.rentania.utils.getResDimen
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResFloat
import com.rentania.utils.ViewUtils
import com.rentania.utils.runOnPreDraw
import app.di.ui.LevelUpComponentFactory
import app.di.ui.LevelUpModule
import javax.inject.Inject
import app.levels.LevelUpInfo
import app.levels.RewardType as LevelUpRewardType
import levelup.dialog.LevelUpDialogBinding
import levelup.res.LevelUpAnimations
import levelup.res.LevelUpDimens
import levelup.res.LevelUpStrings
import app.ui.binding3.BrineTixCardBinding

class LevelUpFragment: BaseDialogFragment(), LevelUpView {

    companion object {
        private const val SAVE_KEY_STATE = "state"

        @JvmStatic
        fun createBundle(levelUpInfo: LevelUpInfo, iconData: LevelsListItemIconData): Bundle {
            val bundle = Bundle()
            bundle.putSerializable("level_up_info", levelUpInfo)
            bundle.putSerializable("icon_data", iconData)
            return bundle
        }
    }

    @Inject
    lateinit var presenter: LevelUpPresenter

    /**
     * Assigned in getContentView, so any view call made before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: LevelUpDialogBinding

    /**
     * Holds every animator started through addAndStartAnimator; onDestroyView cancels all of them.
     */
    private val runningAnimators: MutableList<Animator> = mutableListOf()

    /**
     * Filled by init through initCards, so showCards, hideCards and startRewardFly require init to
     * run first.
     */
    private lateinit var cards: List<RewardItem>

    /**
     * Replaced on each showShine call; hideContent cancels the current one.
     */
    private var particlesAnimator: Animator? = null

    /**
     * True from onDestroyView until the next onViewCreated; addAndStartAnimator checks it because
     * transition callbacks can arrive late.
     */
    private var isViewDestroyed = false

    override fun getDialogName(): String = "LevelUpFragment"

    override fun isFullScreen(): Boolean = true

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = LevelUpDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, LevelUpStrings.LevelUpTheme)
        // With no saved state the presenter starts from FIRST_SHOW; otherwise it resumes the step
        // saved in onSaveInstanceState.
        val savedState = savedInstanceState?.getSerializable(SAVE_KEY_STATE) as? LevelUpState
        val state = savedState ?: LevelUpState.FIRST_SHOW
        val levelUpInfo = requireArguments().getSerializable("level_up_info") as LevelUpInfo
        val iconData = requireArguments().getSerializable("icon_data") as LevelsListItemIconData
        // The parent fragment must implement LevelUpListener and the application context must be a
        // LevelUpComponentFactory, or these casts throw ClassCastException.
        val listener = parentFragment as LevelUpListener
        (requireContext().applicationContext as LevelUpComponentFactory)
            .createLevelUpComponent(
                LevelUpModule(
                    lifecycleScope,
                    state,
                    levelUpInfo,
                    iconData,
                    listener
                )
            ).inject(this)
        // Back and outside taps do not dismiss the dialog; it closes only through exit.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching first stops the presenter from calling into the view while the animators below
        // are cancelled.
        presenter.detachView()
        isViewDestroyed = true
        runningAnimators.forEach { it.cancel() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Storing the presenter's current state lets a recreated fragment continue from the same
        // step instead of replaying the intro.
        outState.putSerializable(SAVE_KEY_STATE, presenter.state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same fragment instance can get a new view after an earlier one was destroyed, so the
        // flag is reset here.
        isViewDestroyed = false
        presenter.attachView(this)
        vb.claimButton.setOnClickListener {
            presenter.onClaimClick()
        }
    }

    override fun playOpenSound() {}

    override fun playCloseSound() {}

    /**
     * Sizes the reward icon for the type before the cards are built and laid out.
     */
    override fun init(type: LevelUpRewardType, rewards: List<RewardData>) {
        setupRewardIcon(type)
        initCards(rewards)
    }

    override fun runOnPreDraw(onPreDraw: () -> Unit) {
        // Defers the callback until layout has run, so positions and sizes such as the icon width
        // are measured.
        vb.root.runOnPreDraw { onPreDraw() }
    }

    override fun hideContent(onStart: () -> Unit) {
        // Stopping the particle loop first keeps it from scaling the particles while the hide
        // transition fades them.
        particlesAnimator?.cancel()

        val transitionSet = TransitionSet()
        transitionSet.addTransition(TransitionFactory.getRewardIconHideTransition(vb.rewardIcon))
        transitionSet.addTransition(TransitionFactory.getParticlesHideTransition(vb.particles))
        transitionSet.addTransition(
            TransitionFactory.getControlsHideTransition(
                vb.titleBackground,
                vb.title,
                vb.claimButton
            )
        )
        // onStart fires when the transition begins, not when it finishes.
        transitionSet.addListener(StartTransitionListener(onStart))
        // The transition captures the current state here; the visibility changes below become its
        // end state. Changing them before this call would skip the animation.
        TransitionManager.beginDelayedTransition(vb.root, transitionSet)
        vb.rewardIcon.visibility = View.INVISIBLE
        vb.particles.visibility = View.INVISIBLE
        vb.titleBackground.visibility = View.INVISIBLE
        vb.title.visibility = View.INVISIBLE
        vb.claimButton.visibility = View.INVISIBLE
    }

    override fun showControls(withAnim: Boolean) {
        // Without animation the controls simply appear, as when a restored state skips ahead.
        if (withAnim) {
            val transition = TransitionFactory.getContentShowTransition()
            TransitionManager.beginDelayedTransition(vb.root, transition)
        }

        vb.titleBackground.visibility = View.VISIBLE
        vb.title.visibility = View.VISIBLE
        vb.claimButton.visibility = View.VISIBLE
    }

    override fun showShine(withAnim: Boolean) {
        particlesAnimator = TransitionFactory.getParticlesScaleAnimator(vb.particles)

        if (withAnim) {
            val transition = TransitionFactory.getShineShowTransition(vb.shine, vb.particles)
            // With animation the particle loop starts only after the shine transition ends;
            // without it, the loop starts at once below.
            transition.addListener(object : TransitionListenerAdapter() {

                override fun onTransitionEnd(transition: Transition) {
                    particlesAnimator?.let {
                        addAndStartAnimator(it)
                    }
                }
            })
            TransitionManager.beginDelayedTransition(vb.root, transition)
        }

        vb.shine.visibility = View.VISIBLE
        vb.particles.visibility = View.VISIBLE
        if (!withAnim) {
            particlesAnimator?.let {
                addAndStartAnimator(it)
            }
        }
    }

    override fun showCards(onEnd: () -> Unit) {
        // Card reveals and the shine hide run in one set, so onEnd fires only after all of them
        // finish.
        val transition = TransitionSet()
        cards.forEach {
            transition.addTransition(TransitionFactory.getCardShowTransition(it.view))
        }
        transition.addTransition(TransitionFactory.getShineHideTransition(vb.shine))
        transition.addListener(EndTransitionListener(onEnd))
        TransitionManager.beginDelayedTransition(vb.root, transition)
        cards.forEach {
            it.view.visibility = View.VISIBLE
        }
        vb.shine.visibility = View.INVISIBLE
    }

    override fun focusRewardIcon(withAnim: Boolean, onStart: (() -> Unit)?, onEnd: (() -> Unit)?) {
        // The maximum scale for the floating loop comes from a dimen resource read as a float.
        val maxScale = requireContext().getResDimen(LevelUpDimens.level_up_reward_icon_max_float)
        if (withAnim) {
            val transition = TransitionSet()
            transition.addTransition(TransitionFactory.getBgShowTransition(vb.background))
            // The fly transition animates the icon from the transform set by
            // initRewardIconTransformation back to its identity transform set below.
            transition.addTransition(TransitionFactory.getRewardIconFlyTransition(vb.rewardIcon))
            transition.addListener(
                RewardIconTransitionListener(
                    onStart = onStart,
                    fragment = this,
                    resDimen = maxScale,
                    onEnd = onEnd
                )
            )
            TransitionManager.beginDelayedTransition(vb.root, transition)
        }
        // Clearing translation and scale is the end state of the fly; without animation the icon
        // jumps straight to its laid-out place.
        vb.rewardIcon.translationX = 0f
        vb.rewardIcon.translationY = 0f
        vb.rewardIcon.scaleX = 1f
        vb.rewardIcon.scaleY = 1f
        vb.background.visibility = View.VISIBLE

        if (!withAnim) {
            addAndStartAnimator(TransitionFactory.getRewardIconFloatAnimator(vb.rewardIcon, maxScale))
        }
    }

    override fun hideBg(onEnd: () -> Unit) {
        val transition = TransitionFactory.getBgHideTransition(vb.background, onEnd)
        TransitionManager.beginDelayedTransition(vb.root, transition)
        vb.background.visibility = View.INVISIBLE
    }

    override fun hideCards() {
        // Unlike showCards, no completion callback is attached.
        val transition = TransitionSet()
        cards.forEach {
            transition.addTransition(TransitionFactory.getCardHideTransition(it.view))
        }
        TransitionManager.beginDelayedTransition(vb.root, transition)
        cards.forEach {
            it.view.visibility = View.INVISIBLE
        }
    }

    override fun setClaimButtonEnabled(value: Boolean) {
        vb.claimButton.isEnabled = value
    }

    override fun isClaimButtonEnabled(): Boolean {
        return vb.claimButton.isEnabled
    }

    override fun exit() {
        close()
    }

    /**
     * Example: icon x 100 and width 200 give a center of 200; with iconData.x 50 the translation
     * is -150, and iconData.w 40 gives scale 0.2. Width and height must be measured and nonzero,
     * so this is called after layout.
     */
    override fun initRewardIconTransformation(iconData: LevelsListItemIconData, onEnd: () -> Unit) {
        // Place the icon over the list item's icon, centered and scaled to its size
        vb.rewardIcon.translationX = iconData.x - (vb.rewardIcon.x + vb.rewardIcon.width / 2f)
        vb.rewardIcon.translationY = iconData.y - (vb.rewardIcon.y + vb.rewardIcon.height / 2f)
        vb.rewardIcon.scaleX = iconData.w.toFloat() / vb.rewardIcon.width
        vb.rewardIcon.scaleY = iconData.h.toFloat() / vb.rewardIcon.height


        // Posting lets these properties apply before onEnd, so the next transition captures the
        // transformed icon as its start state.
        vb.root.post {
            onEnd()
        }
    }

    override fun startRewardFly(type: RewardType, onEnd: () -> Unit) {
        // Uses the first card of the given type; first throws NoSuchElementException when none
        // matches.
        val sourceCard = cards.first { it.type == type }
        val iconLocation = ViewUtils.getViewContentPosition(sourceCard.vb.rewardIcon)
        // Three icons start stacked on the center of the source card's icon.
        val icons = createFlyIcons(
            type = type,
            startX = iconLocation[0] + (sourceCard.vb.rewardIcon.width / 2f),
            startY = iconLocation[1] + (sourceCard.vb.rewardIcon.height / 2f),
            count = 3
        )
        icons.forEach {
            vb.root.addView(it)
        }
        val fragmentActivity = this.requireFragmentActivity()
        // The top bar fragment and its coin view must both exist, or the !! operators throw.
        val target = fragmentActivity.topBarFragment!!.coinView
        // Posting runs the flight after the icons just added have been laid out.
        vb.root.post {
            val animator = CardFlyAnimator()
            animator.animateFlyToTarget(
                CardFlyAnimator.FlySettings(
                    target!!,
                    icons.reversed(),
                    RewardFlyListener(
                        fragment = this,
                        onEnd = onEnd,
                    )
                ).apply {
                    // Durations and delays are in milliseconds.
                    flyDuration = 1000L
                    firstItemDelay = 100L
                    fadeOutDuration = 20L
                }
            )
        }
    }

    /**
     * Pinning all four sides to the parent centers every card on the root; the margins and
     * rotations applied afterwards spread them apart.
     */
    private fun connectCards(cs: ConstraintSet) {
        cards.forEach {
            cs.connect(it.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            cs.connect(it.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            cs.connect(it.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            cs.connect(it.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
    }

    /**
     * Defined only for indexes 0 and 1: the first card tilts one way, the second the opposite way,
     * and any other index throws IllegalArgumentException.
     */
    private fun cardRotation(index: Int): Float {
        return when (index) {
            0 -> -getResFloat(LevelUpAnimations.level_up_card_rotation)
            1 -> getResFloat(LevelUpAnimations.level_up_card_rotation)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The first card gets its margin on the right and the second on the left, pushing the pair
     * apart by the same dimen on each side.
     */
    private fun cardMarginEnd(index: Int): Int {
        return when (index) {
            0 -> getResDimenPixel(LevelUpDimens.level_up_card_m)
            1 -> 0
            else -> throw IllegalArgumentException()
        }
    }

    private fun cardMarginStart(index: Int): Int {
        return when (index) {
            0 -> 0
            1 -> getResDimenPixel(LevelUpDimens.level_up_card_m)
            else -> throw IllegalArgumentException()
        }
    }

    private fun applyCardLayout() {
        val cs = ConstraintSet()
        // Cloning the root's current constraints keeps the cards already added in initCards and
        // every other view's layout.
        cs.clone(vb.root)
        connectCards(cs)
        applyCardMargins(cs)
        cs.applyTo(vb.root)
    }

    private fun applyCardMargins(cs: ConstraintSet) {
        // A single card keeps the centered, unrotated layout; with three or more, index 2 reaches
        // the throwing branches.
        if (cards.count() > 1) {
            cards.forEachIndexed { index, card ->
                if (cards.isNotEmpty()) {
                    cs.setMargin(card.id, ConstraintSet.LEFT, cardMarginStart(index))
                    cs.setMargin(card.id, ConstraintSet.RIGHT, cardMarginEnd(index))
                    cs.setRotation(card.id, cardRotation(index))
                }
            }
        }
    }

    private fun setupRewardIcon(rewardType: LevelUpRewardType) {
        with(vb.rewardIcon) {
            // Both chest types share one width resource; only the box uses its own.
            layoutParams.width = context.getResDimenPixel(rewardIconWidthRes(rewardType))
            setImageResource(rewardImageRes(rewardType))
        }
    }

    private fun rewardIconWidthRes(type: LevelUpRewardType) = when(type) {
        LevelUpRewardType.BOX -> LevelUpDimens.level_up_reward_icon_box_w
        LevelUpRewardType.SMALL_CHEST -> LevelUpDimens.level_up_reward_icon_chest_w
        LevelUpRewardType.BIG_CHEST -> LevelUpDimens.level_up_reward_icon_chest_w
    }

    private fun rewardImageRes(type: LevelUpRewardType) = when(type) {
        LevelUpRewardType.BOX -> DrawableResourceIds.reward_box_white
        LevelUpRewardType.SMALL_CHEST -> DrawableResourceIds.reward_chest_gold
        LevelUpRewardType.BIG_CHEST -> DrawableResourceIds.reward_chest_green
    }

    private fun initCards(rewards: List<RewardData>) {
        // Each reward becomes one card in list order; the card index later decides margins and
        // rotation.
        cards = rewards.map { createCardView(it.type, it.value) }
        cards.forEach {
            vb.root.addView(it.view)
            // Cards are added hidden so the showCards transition can reveal them.
            it.view.visibility = View.INVISIBLE
        }
        applyCardLayout()
    }

    private fun createCardView(type: RewardType, value: Int): RewardItem {
        // Inflating with the root as parent supplies layout params without attaching; initCards
        // adds the card itself.
        val layoutBinding = BrineTixCardBinding.inflate(layoutInflater, vb.root, false)
        return RewardItem(type, value, layoutBinding)
    }

    private fun createFlyIcons(type: RewardType, startX: Float, startY: Float, count: Int): List<View> {
        val iconSize = AppContext.getInstance().getDimensionPixelSize(
            requireContext(),
            DimenResourceIds.game_reward_card_fly_icon_size
        )
        // Example: icon size 48 gives a shift of 24, so a center of (300, 500) becomes a top-left
        // of (276, 476). All count icons share that position.
        val shift = iconSize / 2f
        val fixedStartX = startX - shift
        val fixedStartY = startY - shift
        return (0 until count).map {
            createFlyIcon(type, iconSize, fixedStartX, fixedStartY)
        }.toList()
    }

    private fun createFlyIcon(type: RewardType, size: Int, x: Float, y: Float): View {
        val icon = layoutInflater.inflate(
            ViewIdResources.game_reward_fly_icon,
            vb.root,
            false
        ) as ImageView
        // The cast holds because the icon is inflated against the root, which is a
        // ConstraintLayout.
        val params = icon.layoutParams as ConstraintLayout.LayoutParams
        params.width = size
        params.height = size
        // Icons start fully transparent and are placed through translation rather than layout
        // constraints.
        icon.alpha = 0f
        icon.translationX = x
        icon.translationY = y
        when (type) {
            RewardType.COINS -> icon.setImageResource(DrawableResourceIds.coin_border)
            RewardType.MAGNETS -> icon.setImageResource(DrawableResourceIds.magnet_border)
        }
        return icon
    }

    /**
     * Internal so the nested listeners can start loops through the same tracking and
     * destroyed-view check.
     */
    internal fun addAndStartAnimator(animator: Animator) {
        // A transition may end after the view is gone; no loop is started then.
        if (isViewDestroyed) return
        runningAnimators.add(animator)
        animator.start()
    }

    /**
     * Forwards the flight start and each item's arrival to the presenter, and the end of the whole
     * flight to the caller's onEnd.
     */
    class RewardFlyListener(
        private val fragment: LevelUpFragment,
        private val onEnd: () -> Unit
    ): FlyAnimationAdapter() {

        override fun setStarted() {
            fragment.presenter.onRewardIconsSetFlyStart()
        }

        override fun setEnded() {
            onEnd()
        }

        override fun itemFlyEnded(position: Int, size: Int) {
            // position is the arriving item's index and size the number of flying items.
            fragment.presenter.onRewardIconFlyEnd(position, size)
        }
    }

    class EndTransitionListener(private val onEnd: () -> Unit): TransitionListenerAdapter() {

        override fun onTransitionEnd(transition: Transition) {
            onEnd()
        }
    }

    class StartTransitionListener(private val onStart: () -> Unit): TransitionListenerAdapter() {
        override fun onTransitionStart(transition: Transition) {
            onStart()
        }
    }

    /**
     * Holds the fragment so that, when the icon's fly transition ends, the float loop is started
     * through addAndStartAnimator before onEnd runs.
     */
    class RewardIconTransitionListener(
        private val onStart: (() -> Unit)?,
        private val fragment: LevelUpFragment,
        private val resDimen: Float,
        private val onEnd: (() -> Unit)?
    ): TransitionListenerAdapter() {

        override fun onTransitionStart(transition: Transition) {
            onStart?.invoke()
        }

        override fun onTransitionEnd(transition: Transition) {
            val anim = TransitionFactory.getRewardIconFloatAnimator(
                fragment.vb.rewardIcon,
                resDimen
            )
            // Going through addAndStartAnimator means no loop starts if the view was destroyed
            // before the transition ended.
            fragment.addAndStartAnimator(anim)
            onEnd?.invoke()
        }
    }

}
