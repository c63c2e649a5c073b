/*
 * Shows a full-screen, non-cancelable level-up dialog with a reward icon, reward cards and small
 * icons that fly from a card to the top bar's coin icon. onCreate builds a component from the
 * arguments, the saved show state and the parent fragment, then injects the presenter. The
 * presenter is attached in onViewCreated and detached in onDestroyView, and the overridden view
 * methods carry out each step on the layout. Most steps call
 * TransitionManager.beginDelayedTransition first and then change visibility or transforms, so the
 * change is animated. Looping animators go through startAnimator so they can be cancelled when the
 * view is destroyed.
 */
package com.jaldavo.sdk.internal

import app.ui.binding3.BrineTixCardBinding
import levelup.dialog.LevelUpDialogBinding
import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import javax.inject.Inject
import app.levels.LevelUpInfo
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.LevelUpListener
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import app.di.ui.LevelUpModule

class LevelUpFragment() : BaseDialogFragment(), RewardIconAnimator {

    companion object {
        /**
         * The keys here must match the ones onCreate reads back; a missing entry makes the cast
         * there fail.
         */
        fun newArguments(levelUpInfo: LevelUpInfo, iconData: LevelsListItemIconData): Bundle {
            val arguments = Bundle()

            arguments.putSerializable("level_up_info", levelUpInfo)
            arguments.putSerializable("icon_data", iconData)

            return arguments
        }
    }

    /**
     * Assigned by component.inject in onCreate; any use before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: LevelUpController

    /**
     * Assigned only in addRewardCards, so reset, animateOut, playAnimation and the constraint
     * helpers need showRewards to have run first.
     */
    private lateinit var cards: List<RewardCard2>
    private lateinit var binding: LevelUpDialogBinding

    /**
     * Holds the spin animator created in hideIcon; playEntryAnimation cancels it before building
     * its own transitions.
     */
    private var currentAnimator: Animator? = null
    /**
     * Every animator started through startAnimator lands here so onDestroyView can cancel them;
     * entries are not removed here.
     */
    private val animators = mutableListOf<Animator>()

    private fun startAnimator(animator: Animator) {
        animators.add(animator)
        animator.start()
    }

    /**
     * ConstraintSet side ids 1 to 4 are left, right, top and bottom, and 0 is the parent, so each
     * card is centred in the root and cards overlap until constrainCardSpacing adds margins.
     */
    private fun constrainCards(cs: ConstraintSet) {
        for (card in cards) {
            cs.connect(card.viewId, 1, 0, 1)
            cs.connect(card.viewId, 2, 0, 2)

            cs.connect(card.viewId, 3, 0, 3)
            cs.connect(card.viewId, 4, 0, 4)
        }
    }

    /**
     * Inflated without attaching; addRewardCards adds the view to the root.
     */
    private fun createCard(type: RewardCardType, amount: Int): RewardCard2 {
        val view = BrineTixCardBinding.inflate(layoutInflater, binding.root, false)

        return RewardCard2(type, amount, view)
    }

    /**
     * The icon starts fully transparent at the given translation, with width and height both set
     * to size.
     */
    private fun createFlyIcon(type: RewardCardType, size: Int, x: Float, y: Float): View {
        val view = layoutInflater.inflate(Layouts.game_reward_fly_icon, binding.root, false) as ImageView
        val lp = view.layoutParams as ConstraintLayout.LayoutParams

        lp.width = size
        lp.height = size

        view.alpha = 0f
        view.translationX = x
        view.translationY = y

        when (type) {
            RewardCardType.COINS -> view.setImageResource(Drawables.coin_border)
            RewardCardType.MAGNETS -> view.setImageResource(Drawables.magnet_border)
        }

        return view
    }

    /**
     * Every icon gets the same offset, so its centre sits on (startX, startY). For example, a size
     * of 48 gives a half of 24, and a centre of (300, 500) gives a translation of (276, 476).
     */
    private fun createFlyIcons(
        type: RewardCardType, count: Int, startX: Float, startY: Float
    ): List<View> {
        val defaultSize = AppContextHolder.getInstance().getDimensionPixelSize(requireContext(), GameDimens.game_reward_card_fly_icon_size)
        val iconSize = defaultSize / 2f
        val x = startX - iconSize
        val y = startY - iconSize

        return (0 until count).map { createFlyIcon(type, defaultSize, x, y) }.toMutableList()
    }

    /**
     * Only indexes 0 and 1 are valid, so a third card throws. The first card gets an end margin
     * and the second a start margin, which pushes the pair apart.
     */
    private fun getCardStartMargin(index: Int) = when (index) {
        0 -> 0
        1 -> ResourceUtils.getDimensionPixelSize(this, Dimens.level_up_card_m)
        else -> throw IllegalArgumentException()
    }

    private fun getCardEndMargin(index: Int) = when (index) {
        0 -> ResourceUtils.getDimensionPixelSize(this, Dimens.level_up_card_m)
        1 -> 0
        else -> throw IllegalArgumentException()
    }

    /**
     * The two cards get mirrored rotations of the same resource value.
     */
    private fun getCardRotation(index: Int) = when (index) {
        0 -> -ResourceUtils.getFloatResource(this, FloatResources.level_up_card_rotation)
        1 -> ResourceUtils.getFloatResource(this, FloatResources.level_up_card_rotation)
        else -> throw IllegalArgumentException()
    }

    private fun getRewardImageRes(type: ChestType) = when (type) {
        ChestType.BOX -> Drawables.reward_box_white
        ChestType.SMALL_CHEST -> Drawables.reward_chest_gold
        ChestType.BIG_CHEST -> Drawables.reward_chest_green
    }

    private fun getRewardIconWidthRes(type: ChestType) = when (type) {
        ChestType.BOX -> Dimens.level_up_reward_icon_box_w
        ChestType.SMALL_CHEST -> Dimens.level_up_reward_icon_chest_w
        ChestType.BIG_CHEST -> Dimens.level_up_reward_icon_chest_w
    }

    /**
     * Only the width comes from the chest type; the height stays as set in the layout.
     */
    private fun applyRewardType(rewardType: ChestType) {
        val icon = binding.rewardIcon
        val lp = icon.layoutParams
        val context = icon.context

        lp.width = ResourceUtils.getDimensionPixelSize(context, getRewardIconWidthRes(rewardType))

        icon.setImageResource(getRewardImageRes(rewardType))
    }

    /**
     * Cloning the root keeps the layout's existing constraints, and applyTo then commits the card
     * constraints on top of them.
     */
    private fun applyConstraints() {
        val cs = ConstraintSet()

        cs.clone(binding.root)

        constrainCards(cs)
        constrainCardSpacing(cs)

        cs.applyTo(binding.root)
    }

    /**
     * A single card gets no margins and no rotation, so it stays centred.
     */
    private fun constrainCardSpacing(cs: ConstraintSet) {
        if (cards.size > 1) {
            cards.forEachIndexed { index, card ->
                if (cards.isNotEmpty()) {
                    cs.setMargin(
                        card.viewId, 1, getCardStartMargin(index)
                    )

                    cs.setMargin(
                        card.viewId, 2, getCardEndMargin(index)
                    )

                    cs.setRotation(card.viewId, getCardRotation(index))
                }
            }
        }
    }

    /**
     * The view is force-unwrapped, so a null target throws. Skip and progress events go to the
     * presenter, and onEnd runs when the fly animation ends.
     */
    private fun animateRewardsToTarget(
        view: ImageView?, list: List<View>, fragment: LevelUpFragment, onEnd: () -> Unit
    ) {
        // toList copies the list, so later changes to the caller's list do not reach the
        // animation.
        val list = list.toList()
        val callback = object : FlyAnimationAdapter() {
            override fun onAnimationEnd() = onEnd()

            override fun onSkip() = fragment.presenter.onSkip()

            override fun onProgress(position: Int, size: Int) = fragment.presenter.onProgress(position, size)
        }

        // These timing values are handed to CardFlyAnimator through FlySettings.
        val flySettings = CardFlyAnimator.FlySettings(view!!, list, callback).apply {
            duration = 1000
            staggerInterval = 100
            fadeOutDuration = 20
        }
        val runner = CardFlyAnimator()

        runner.runAnimations(flySettings)
    }

    /**
     * Cards are added hidden; reset and animateOut later toggle their visibility under
     * transitions.
     */
    private fun addRewardCards(rewards: List<RewardData2>) {
        val cards = rewards.map { createCard(it.type, it.value) }

        cards.forEach { card ->
            binding.root.addView(card.view)
            card.view.visibility = INVISIBLE
        }

        this.cards = cards

        applyConstraints()
    }

    /**
     * The show state is restored from saved state, or is FIRST_SHOW on a fresh start. The parent
     * fragment must implement LevelUpListener and the application context must implement
     * LevelUpComponentProvider, or the casts throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, Styles.LevelUpTheme)

        val showState = savedInstanceState?.getSerializable("state") as? OfferShowState ?: OfferShowState.FIRST_SHOW
        val levelUpInfo = requireArguments().getSerializable("level_up_info") as LevelUpInfo
        val iconData = requireArguments().getSerializable("icon_data") as LevelsListItemIconData
        val listener = parentFragment as LevelUpListener

        val component = (requireContext().applicationContext as LevelUpComponentProvider)
            .createComponent(
                LevelUpModule(
                    createScope(this), showState, levelUpInfo, iconData, listener
                )
            )

        component.inject(this)

        isCancelable = false
    }

    /**
     * Every animator passed to startAnimator is cancelled here, including the spin animator once
     * it has been started.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        presenter.detach()

        animators.forEach(Animator::cancel)
    }

    /**
     * Saved under the same "state" key that onCreate restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable("state", presenter.state)
    }

    /**
     * binding must already be set by createContentView before the click listener and presenter
     * touch it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attach(this)

        binding.claimButton.setOnClickListener { presenter.claimReward() }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = LevelUpDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    public override fun getScreenName() = "LevelUpFragment"

    override fun showDefaultPopup() {}

    /**
     * Only enables or disables the claim button; its visibility does not change.
     */
    override fun setVisible(value: Boolean) {
        binding.claimButton.isEnabled = value
    }

    override fun showRewards(type: ChestType, rewards: List<RewardData2>) {
        applyRewardType(type)

        addRewardCards(rewards)
    }

    /**
     * The translation moves the icon's centre onto the point in iconData. For example, an icon at
     * x 100 with width 200 has its centre at 200, so an iconData.x of 50 gives a translationX of
     * -150. The scale is the ratio of sizes, so 40 over 200 gives 0.2. onEnd is posted so it runs
     * after the current message queue work.
     */
    override fun showIcon(iconData: LevelsListItemIconData, onEnd: () -> Unit) {
        binding.rewardIcon.translationX = iconData.x -
                (binding.rewardIcon.x + binding.rewardIcon.width / 2f)

        binding.rewardIcon.translationY = iconData.y -
                (binding.rewardIcon.y + binding.rewardIcon.height / 2f)

        binding.rewardIcon.scaleX = iconData.width / binding.rewardIcon.width
        binding.rewardIcon.scaleY = iconData.height / binding.rewardIcon.height

        binding.root.post { onEnd() }
    }

    /**
     * The transition set is registered before the visibility change, so hiding the cards is
     * animated.
     */
    override fun reset() {
        val set = TransitionSet()

        for (card in cards) {
            set.addTransition(TransitionFactory3.fadeIn(card.view))
        }

        TransitionManager.beginDelayedTransition(binding.root, set)

        for (card in cards) {
            card.view.visibility = INVISIBLE
        }
    }

    override fun isFullScreen() = true

    override fun flyToTarget(withAnim: Boolean) {
        if (withAnim) TransitionManager.beginDelayedTransition(
            binding.root, TransitionFactory3.createDefault()
        )

        binding.titleBackground.visibility = View.VISIBLE
        binding.title.visibility = View.VISIBLE
        binding.claimButton.visibility = View.VISIBLE
    }

    /**
     * Resetting translation and scale to identity undoes the offset and scale from showIcon. With
     * animation, the morph transition moves the icon back to its layout place. The bobbing
     * animator starts when the transition ends, or at once when there is no animation.
     */
    override fun focusRewardIcon(withAnim: Boolean, onStart: (() -> Unit)?, onEnd: (() -> Unit)?) {
        val fl = ResourceUtils.getDimensionFloat(requireContext(), Dimens.level_up_reward_icon_max_float)

        if (withAnim) {
            val set = TransitionSet()

            set.addTransition(TransitionFactory3.fadeInSlow(binding.background))
            set.addTransition(TransitionFactory3.morphTransform(binding.rewardIcon))

            set.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    onStart?.invoke()
                }

                override fun onTransitionEnd(transition: Transition) {
                    startAnimator(TransitionFactory3.bob(binding.rewardIcon, fl))

                    onEnd?.invoke()
                }
            })

            TransitionManager.beginDelayedTransition(binding.root, set)
        }

        binding.rewardIcon.translationX = 0f
        binding.rewardIcon.translationY = 0f

        binding.rewardIcon.scaleX = 1f
        binding.rewardIcon.scaleY = 1f

        binding.background.visibility = View.VISIBLE

        if (!withAnim) startAnimator(TransitionFactory3.bob(binding.rewardIcon, fl))
    }

    /**
     * doOnPreDraw runs the callback once, just before the root's next draw.
     */
    override fun runOnPreDraw(onPreDraw: () -> Unit) {
        binding.root.doOnPreDraw { onPreDraw() }
    }

    /**
     * All five views are hidden under this transition set; onStart fires when the transition
     * begins.
     */
    override fun playEntryAnimation(onStart: () -> Unit) {
        currentAnimator?.cancel()

        val set = TransitionSet()

        set.addTransition(TransitionFactory3.popIn(binding.rewardIcon))
        set.addTransition(TransitionFactory3.scaleDown(binding.particles))
        set.addTransition(TransitionFactory3.fadeAndScaleIn(binding.titleBackground, binding.title, binding.claimButton))

        set.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                onStart()
            }
        })

        TransitionManager.beginDelayedTransition(binding.root, set)

        binding.rewardIcon.visibility = INVISIBLE
        binding.particles.visibility = INVISIBLE
        binding.titleBackground.visibility = INVISIBLE
        binding.title.visibility = INVISIBLE
        binding.claimButton.visibility = INVISIBLE
    }

    /**
     * A new spin animator is created and stored on every call. With animation it starts only after
     * the fade transition ends.
     */
    override fun hideIcon(withAnim: Boolean) {
        currentAnimator = TransitionFactory3.spin(binding.particles)

        if (withAnim) {
            val set = TransitionFactory3.fadeAndScaleOut(binding.shine, binding.particles)

            set.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    currentAnimator?.let { startAnimator(it) }
                }
            })

            TransitionManager.beginDelayedTransition(binding.root, set)
        }

        binding.shine.visibility = View.VISIBLE
        binding.particles.visibility = View.VISIBLE

        if (!withAnim) currentAnimator?.let { startAnimator(it) }
    }

    /**
     * onEnd is passed to fadeWithEndAction, which ties it to hiding the background.
     */
    override fun playRewardAnimation(onEnd: () -> Unit) {
        val transition = TransitionFactory3.fadeWithEndAction(binding.background, onEnd)

        TransitionManager.beginDelayedTransition(binding.root, transition)

        binding.background.visibility = INVISIBLE
    }

    /**
     * first throws NoSuchElementException if no card has this type. The start point is the centre
     * of the card image on screen; for example, a location of (120, 640) and an 80 by 80 image
     * give (160, 680). Three icons fly from there.
     */
    override fun playAnimation(type: RewardCardType, onEnd: () -> Unit) {
        val card = cards.first { it.type == type }
        val loc = getScreenLocation(card.binding.image)
        val x = card.binding.image.run {
            loc[0] + width / 2f // X of center of screen view
        }
        val y = card.binding.image.run {
            loc[1] + height / 2f // Y of center of screen view
        }

        val icons = createFlyIcons(type, 3, x, y)

        icons.forEach { binding.root.addView(it) }

        // topBarFragment is force-unwrapped, so the host activity must have a top bar.
        val coinIcon = hostActivity.topBarFragment!!.coinIconView

        // Posting lets the newly added icons go through layout before the fly animation reads
        // them.
        binding.root.post { animateRewardsToTarget(coinIcon, icons, this, onEnd) }
    }

    override fun dismiss9() = close()

    override fun resetPopups() {}

    /**
     * The cards become visible and the shine hidden under one transition set; onEnd runs when that
     * set ends.
     */
    override fun animateOut(onEnd: () -> Unit) {
        val set = TransitionSet()

        for (card in cards) {
            set.addTransition(TransitionFactory3.scaleDownOvershoot(card.view))
        }

        set.addTransition(TransitionFactory3.fadeOut(binding.shine))

        set.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd()
            }
        })

        TransitionManager.beginDelayedTransition(binding.root, set)

        for (card in cards) {
            card.view.visibility = View.VISIBLE
        }

        binding.shine.visibility = INVISIBLE
    }
}
