/*
 * Full-screen dialog that a ChestPresenter drives through a chest-opening reward sequence. The
 * chest is first drawn where the caller says it is, then jumps, opens and reveals reward cards,
 * and reward icons fly from a card to the top bar's coin view. onCreate builds the presenter from
 * the arguments packed by Factory.createArgs, with the parent fragment as the listener. The
 * presenter is attached in onViewCreated and detached in onDestroyView. Each animation method
 * starts a delayed transition, changes visibilities or transforms, and reports completion through
 * an onEnd callback. The cards list, filled by showRewards, is shared by the layout, animation and
 * lookup methods.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import javax.inject.Inject
import app.achievement.binding.ObsaVexRewardBinding
import app.zalvira.ObsaVexChestData
import app.zalvira.ObsaVexRewardListener

class ObsaVexRewardDialogFragment : BaseDialogFragment(), ChestRewardView {
    override val screenName = "ObsaVexRewardDialogFragment"

    override val isFullScreen = true

    @Inject
    lateinit var presenter: ChestPresenter
    /**
     * Set in createContentView. Every view method reads it, so none may run before the content
     * view exists.
     */
    lateinit var vb: ObsaVexRewardBinding

    /**
     * Holds one card per reward, in the order showRewards received them. The first and last
     * entries get side values in constrainSideCards.
     */
    private val cards = mutableListOf<RewardCard>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set here, before the dialog is created, for the style to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, StyleResIds.ObsaVexReward)

        // requireArguments throws if no arguments were set, and either cast throws if a value is
        // missing or of another type.
        val checkpoint = requireArguments().getSerializable(Factory.CHECKPOINT_TAG) as Checkpoint2
        val chestData = requireArguments().getSerializable(Factory.CHEST_DATA_TAG) as ObsaVexChestData

        // The application context must implement ObsaVexRewardComponentProvider. The dialog
        // must be shown as a child of a fragment that implements ObsaVexRewardListener.
        // Otherwise the casts throw.
        val component = (requireContext().applicationContext as ObsaVexRewardComponentProvider)
            .createObsaVexRewardComponent(
                ChestPresenterFactory(
                    ComponentFactory.create(this),
                    checkpoint,
                    chestData,
                    parentFragment as ObsaVexRewardListener
                )
            )
        // Fills presenter. This must happen before onViewCreated calls attachView.
        component.inject(this)

        // Back presses and outside touches do not dismiss the dialog.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        presenter.detachView()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = ObsaVexRewardBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)

        // Background taps go to the presenter. setInteractive decides whether they are accepted.
        vb.bg.setOnClickListener {
            presenter.onFinish()
        }
    }

    /**
     * Cards are created inside root, given constraints, and then hidden so that a later transition
     * can reveal them.
     */
    override fun showRewards(rewards: List<RewardData>) {
        rewards.forEach {
            cards.add(RewardCard(it, vb.root))
        }
        layoutCards()

        cards.forEach {
            it.view.visibility = View.INVISIBLE
        }
    }

    private fun layoutCards() {
        val constraintSet = ConstraintSet()
        // Cloning root's current constraints keeps the layout's own constraints and only adds the
        // card ones on top.
        constraintSet.clone(vb.root)

        constrainCards(constraintSet)
        constrainSideCards(constraintSet)

        constraintSet.applyTo(vb.root)
    }

    private fun constrainSideCards(cardSet: ConstraintSet) {
        // With two or more cards, only the first and last get extra resource values, and middle
        // cards keep the shared constraints. A single card gets no side values.
        if (cards.size > 1) {
            // rotated
            var card = cards.first()
            cardSet.d0(
                card.id,
                getFloatValue(RotationResIds.goals_missions_reward_card_left_rotation)
            )

            cardSet.c0(
                card.id, ConstraintSet.RIGHT,
                getDimensionPixelSize(AchievementGoalsDimenIds.goals_missions_reward_card_left_m_r)
            )

            card = cards.last()
            cardSet.d0(
                card.id,
                getFloatValue(RotationResIds.goals_missions_reward_card_right_rotation)
            )
            cardSet.c0(
                card.id, ConstraintSet.LEFT,
                getDimensionPixelSize(AchievementGoalsDimenIds.goals_missions_reward_card_right_m_l)
            )
        }
    }

    private fun constrainCards(cardSet: ConstraintSet) {
        // Every card gets the same edge arguments: horizontal edges with the parent and vertical
        // edges with cardsContainer. Without the side values, all cards would share one spot.
        cards.forEach {
            cardSet.s(it.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            cardSet.s(it.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            cardSet.s(it.id, ConstraintSet.TOP, vb.cardsContainer.id, ConstraintSet.TOP)
            cardSet.s(it.id, ConstraintSet.BOTTOM, vb.cardsContainer.id, ConstraintSet.BOTTOM)
        }
    }

    override fun playOpenAnimation(onEnd: () -> Unit) {
        val transitionSet = TransitionSet()

        transitionSet.addTransition(
            createFadeTransition3.create(
                vb.bg,
                vb.touchToContinue,
                vb.cardShine,
                vb.chestOpen
            )
        )

        cards.forEach {
            transitionSet.addTransition(createFadeTransition3.create(it.view))
        }

        transitionSet.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd()
            }
        })

        // beginDelayedTransition records the current state, so the visibility changes must come
        // after it. In the other order they would apply at once, without animation.
        TransitionManager.beginDelayedTransition(vb.root, transitionSet)

        vb.bg.visibility = View.INVISIBLE
        vb.touchToContinue.visibility = View.INVISIBLE
        vb.cardShine.visibility = View.INVISIBLE
        vb.chestOpen.visibility = View.INVISIBLE
        cards.forEach {
            it.view.visibility = View.INVISIBLE
        }
    }

    /**
     * The cards and the shine expand from the open chest's position, while the prompt fades in
     * with a 200 ms delay. onEnd runs once the whole set ends.
     */
    override fun playIdleAnimation(onEnd: () -> Unit) {
        val transitionSet = TransitionSet()

        // Uses the open chest's x and y plus ImageLoader2's half-size values, truncated to Int, as
        // the common origin for every expanding view.
        val chestCenter = Position(
            (vb.chestOpen.x + ImageLoader2.halfWidth(vb.chestOpen)).toInt(),
            (vb.chestOpen.y + ImageLoader2.halfHeight(vb.chestOpen)).toInt()
        )

        transitionSet.addTransition(
            createFadeTransition.create(vb.touchToContinue)
                .setStartDelay(200)
        )

        transitionSet.addTransition(createJumpTransition.expandFrom(vb.cardShine, chestCenter))

        cards.forEach {
            transitionSet.addTransition(createJumpTransition.expandFrom(it.view, chestCenter))
        }

        transitionSet.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd()
            }
        })

        TransitionManager.beginDelayedTransition(vb.root, transitionSet)

        vb.touchToContinue.visibility = View.VISIBLE
        vb.cardShine.visibility = View.VISIBLE
        cards.forEach {
            it.view.visibility = View.VISIBLE
        }
    }

    override fun playRewardAnimation(onEnd: () -> Unit) {
        val set = TransitionSet()

        // Animates the closed chest being replaced by the open one. The visibilities below supply
        // the end state.
        set.addTransition(
            createJumpTransition.swap(
                vb.chest,
                vb.chestOpen
            )
        )

        set.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd()
            }
        })

        TransitionManager.beginDelayedTransition(vb.root, set)

        vb.chest.visibility = View.INVISIBLE
        vb.chestOpen.visibility = View.VISIBLE
    }

    override fun closeView() {
        close()
    }

    override fun playCloseAnimation(onEnd: () -> Unit) {
        // Nothing is animated here. Posting defers onEnd to the root's message queue, so it never
        // runs inside the caller.
        vb.root.post { onEnd() }
    }

    override fun setInteractive(value: Boolean) {
        vb.bg.isEnabled = value
    }

    /**
     * Places the chest over the caller's rectangle. This needs vb.chest to be laid out, because a
     * width of 0 makes the scale infinite. For example, a chestData width of 120 over a view width
     * of 240 gives a scale of 0.5.
     */
    override fun showChestData(chestData: ObsaVexChestData) {
        val chestScale = chestData.width.toFloat() / vb.chest.width

        val chestCenterX = chestData.x + chestData.width / 2f
        val chestCenterY = chestData.y + chestData.height / 2f

        ImageLoader2.setScale(vb.chest, chestScale)

        // Moves the chest's centre onto the rectangle's centre. For example, with chestData x 50
        // and width 120 the centre is 110; with vb.chest.x at 300 and a half width of 60,
        // translationX becomes 110 - 300 - 60 = -250.
        vb.chest.translationX =
            chestCenterX - vb.chest.x - ImageLoader2.halfWidth(vb.chest)
        vb.chest.translationY =
            chestCenterY - vb.chest.y - ImageLoader2.halfHeight(vb.chest)

        // chestData.radius is applied as the view rotation in degrees.
        vb.chest.rotation = chestData.radius

        vb.chest.visibility = View.VISIBLE
    }

    override fun showReward(rewardType: RewardType, onEnd: () -> Unit) {
        // Throws if no card of this type was added by showRewards.
        val card = findCard(rewardType)
        // at most 8 reward icons fly to the coin view
        val animCount = minOf(card.data.value, 8)
        // Throws if the host activity has no top bar fragment.
        val targetView: View = hostActivity.topBarFragment!!.getCoinView()
        animateRewards(card, animCount, targetView, onEnd)
    }

    /**
     * Resetting scale, translation and rotation inside the transition animates the chest from the
     * spot showChestData gave it back to its layout place. At the same time it jumps and the
     * background fades in.
     */
    override fun openChest(onEnd: () -> Unit) {
        val set = TransitionSet()

        set.addTransition(createFadeTransition.create(vb.bg))

        val jumpHeight = getDimension(AchievementGoalsDimenIds.goals_missions_super_mission_chest_jump_h)
        set.addTransition(createJumpTransition.jump(vb.chest, jumpHeight))

        set.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd()
            }
        })

        TransitionManager.beginDelayedTransition(vb.root, set)

        vb.bg.visibility = View.VISIBLE

        vb.chest.run {
            ImageLoader2.setScale(this, 1f)
            translationX = 0f
            translationY = 0f
            rotation = 0f
        }
    }

    /**
     * Returns the first card of that type and throws a NullPointerException when none matches.
     */
    private fun findCard(type: RewardType) = cards.firstOrNull { it.data.type == type }!!

    private fun animateRewards(
        card: RewardCard,
        numberOfRewards: Int,
        targetView: View,
        onEnd: () -> Unit
    ) {
        // Index 0 and index 1 of the returned location are used as x and y.
        val sourceViewPosition = ViewLocationUtils.getLocation(card.iconView)

        // Offsets to the icon's centre. With the icon at (400, 600), an 80-pixel size and half
        // values of 40, the start point is (440, 640). createRewardViews subtracts the half size
        // again, so each copy sits at (400, 600).
        val startX = sourceViewPosition[0] + ImageLoader2.halfWidthPx(card.iconView)
        val startY = sourceViewPosition[1] + ImageLoader2.halfHeightPx(card.iconView)

        val rewardViews = createRewardViews(
            card.resId,
            numberOfRewards,
            startX,
            startY,
            card.iconView.width,
            card.iconView.height
        )
        rewardViews.forEach {
            vb.root.addView(it)
        }

        // Starts the flight on a later pass of the root's queue, so the newly added views have
        // gone through layout first.
        vb.root.post {
            startCardAnimation(targetView, rewardViews, onEnd)
        }
    }

    private fun startCardAnimation(
        targetView: View,
        rewardImages: List<View>,
        onEnd: () -> Unit
    ) {
        val settings = CardFlyAnimator.FlySettings(
            targetView,
            rewardImages.X0(),
            object : AnimationCallback() {
                override fun onFinished() {
                    onEnd()
                }

                // A cancel calls presenter.onStart rather than onEnd.
                override fun onAnimationCancel() {
                    presenter.onStart()
                }

                // Passes flight progress to the presenter as processed and total view counts.
                override fun onAnimationProgress(processedViews: Int, totalViews: Int) {
                    presenter.onCardProgress(processedViews, totalViews)
                }
            }
        ).apply {
            duration = 1000
            staggerInterval = 100
            fadeOutDuration = 20
        }

        CardFlyAnimator().runAnimations(settings)
    }

    private fun createRewardViews(
        resId: Int,
        number: Int,
        fromX: Int,
        fromY: Int,
        w: Int,
        h: Int
    ): List<View> {
        // Makes number identical copies of the icon, all with the same size and top-left position.
        return (0 until number).map {
            createRewardView(
                resId,
                fromX - w / 2f,
                fromY - h / 2f,
                w,
                h
            )
        }.p1()
    }

    private fun createRewardView(resId: Int, x: Float, y: Float, w: Int, h: Int): View {
        return ImageView(context).apply {
            setImageResource(resId)
            layoutParams = ConstraintLayout.LayoutParams(w, h)
            // Copies start fully transparent, so they are not seen over the card until the fly
            // animation takes them over.
            alpha = 0f
            this.x = x
            this.y = y
        }
    }

    /**
     * The keys are private, so the arguments that onCreate reads must be built with createArgs.
     */
    companion object Factory {
        private const val CHECKPOINT_TAG = "checkpoint"
        private const val CHEST_DATA_TAG = "chest_data"

        fun createArgs(checkpoint: Checkpoint2, chestData: ObsaVexChestData): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(CHECKPOINT_TAG, checkpoint)
            bundle.putSerializable(CHEST_DATA_TAG, chestData)
            return bundle
        }
    }
}
