/*
 * Full-screen, non-cancelable dialog that lays out reward cards, fades them in from a start
 * position, flies up to eight copies of a card's icon to the top bar coin view or to a key target,
 * and then fades out. An injected RewardCallbacks presenter drives the sequence: it is attached in
 * onViewCreated, calls the view methods and receives progress, skip and completion callbacks. The
 * arguments written by createArgs are read back in onCreate to build the injection module. The
 * cards list is shared state: showRewards fills it, and every later layout, animation and lookup
 * reads it.
 */
package com.jaldavo.sdk.internal

import app.achievement.binding.GoalsMissionRewardFragmentBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import javax.inject.Inject
import kotlin.math.min
import missionreward.MissionRewardModule
import com.rentania.utils.Position

internal class MissionRewardFragment : BaseDialogFragment(), RewardView2 {
    @Inject
    lateinit var presenter: RewardCallbacks

    /**
     * Set in createContentView, so touching it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vb: GoalsMissionRewardFragmentBinding
    /**
     * Kept in the order showRewards received the rewards, because relayoutCards rotates only the
     * first and last entries.
     */
    private val cards: MutableList<RewardCard> = ArrayList()

    override fun isFullScreen(): Boolean = true

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        vb = GoalsMissionRewardFragmentBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun getScreenName(): String = "MissionReward"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the style is in place before the dialog window and content view are
        // created.
        setStyle(STYLE_NORMAL, StyleRes2.MissionReward)

        // These reads assume the Bundle came from createArgs; a missing or mistyped entry fails
        // the cast here.
        val rewardType = requireArguments().getSerializable(ARG_REWARD_TYPE) as RewardVisual
        val rewardValue = requireArguments().getInt(ARG_REWARD_VALUE)
        val keys = requireArguments().getInt(ARG_KEYS)
        val startPosition = requireArguments().getSerializable(ARG_START_POSITION) as Position
        val targetPosition = requireArguments().getSerializable(ARG_KEYS_TARGET_POSITION) as Position
        (requireContext().applicationContext as PuzzleModuleFactory).buildComponent(
            MissionRewardModule(
                scope = FeedbackComponentHolder.scopeOf(this),
                rewardType = rewardType,
                rewardValue = rewardValue,
                keys = keys,
                startPosition = startPosition,
                keysTargetPosition = targetPosition,
                cardsListener = parentFragment as CardsListener,
            )
        ).inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancel disabled, back presses and outside touches do not close the dialog, so the
        // background tap that reaches presenter.onCompleted is the only exit on this screen.
        isCancelable = false
        presenter.attachView(this)
        vb.bg.setOnClickListener {
            presenter.onCompleted()
        }
    }

    override fun onCloseRequested() {
        close()
    }

    override fun setButtonEnabled(enabled: Boolean) {
        vb.bg.isEnabled = enabled
    }

    override fun showRewards(rewards: List<RewardData>, onEnd: () -> Unit) {
        // Cards are appended, not replaced, so a second call keeps the earlier cards and lays them
        // out again along with the new ones.
        rewards.forEach { reward ->
            cards += RewardCard(reward, vb.root)
        }
        relayoutCards()
        // Hidden after layout so that playShowAnimation can transition them from INVISIBLE to
        // VISIBLE.
        cards.forEach {
            it.view().visibility = View.INVISIBLE
        }
        // Posting delays onEnd until the applied constraints have been handled on the main looper.
        vb.root.post {
            onEnd()
        }
    }

    private fun relayoutCards() {
        val root = ConstraintSet()
        root.clone(vb.root)

        // Every card is centred horizontally in the parent and vertically on cardsAnchor, so all
        // cards start stacked at the same spot.
        cards.forEach { card ->
            root.apply {
                connect(card.id(), LEFT, PARENT_ID, LEFT)
                connect(card.id(), RIGHT, PARENT_ID, RIGHT)
                connect(card.id(), TOP, vb.cardsAnchor.id, TOP)
                connect(card.id(), BOTTOM, vb.cardsAnchor.id, BOTTOM)
            }
        }
        // Only with two or more cards are the first and last rotated and pushed apart by margins;
        // middle cards and a lone card stay upright and centred.
        if (cards.size > 1) {
            cards.first().apply {
                root.setRotation(id(), getFloat(RotationResIds.goals_missions_reward_card_left_rotation))
                root.setMargin(id(), RIGHT, getInt(AchievementGoalsDimenIds.goals_missions_reward_card_left_m_r))
            }
            cards.last().apply {
                root.setRotation(id(), getFloat(RotationResIds.goals_missions_reward_card_right_rotation))
                root.setMargin(id(), LEFT, getInt(AchievementGoalsDimenIds.goals_missions_reward_card_right_m_l))
            }
        }
        root.applyTo(vb.root)
    }

    override fun animateToTopBar(rewardType: RewardType8, onEnd: () -> Unit) {
        val card = findCard(rewardType)
        // Caps the number of flying icons at eight: a value of 25 gives 8 icons, a value of 3
        // gives 3, and a value of 0 gives none.
        val count = min(card.reward().value, 8)
        // Throws if the host activity has no top bar fragment.
        return animateRewards(
            rewardType = rewardType,
            card = card,
            count = count,
            target = (hostActivity.topBarFragment!!).coinView,
            next = onEnd
        )
    }

    private fun findCard(type: RewardType8): RewardCard {
        // Precondition: showRewards must already have added a card of this type, or the !! throws
        // a NullPointerException.
        return cards.firstOrNull { it.reward().type == type }!!
    }

    override fun animateToKeys(keysTargetPosition: Position, onEnd: () -> Unit) {
        val rewardType = RewardType8.KEY
        val card = findCard(rewardType)
        // Moves the invisible key target to the given position so that the icons fly to that point
        // on screen.
        vb.keyTarget.x = keysTargetPosition.x
        vb.keyTarget.y = keysTargetPosition.y
        val count = min(card.reward().value, 8)
        animateRewards(
            rewardType = rewardType,
            card = card,
            count,
            target = vb.keyTarget,
            next = onEnd
        )
    }

    private fun animateRewards(
        rewardType: RewardType8,
        card: RewardCard,
        count: Int,
        target: View,
        next: () -> Unit
    ) {
        // The start point is the anchor's position from xy() plus its anchorX and anchorY offsets.
        val xy = card.anchor().xy()
        val fromX = xy[0] + card.anchor().anchorX()
        val fromY = xy[1] + card.anchor().anchorY()
        val views = createRewardViews(
            card.iconResId(),
            count,
            fromX,
            fromY,
            card.anchor().width,
            card.anchor().height
        )
        views.forEach { vb.root.addView(it) }
        // Posted so the animation begins after the addView calls above have been handled on the
        // main looper.
        vb.root.post {
            startRewardAnimation(target, views, this, rewardType = rewardType, next)
        }
    }

    private fun createRewardViews(
        resId: Int,
        count: Int,
        fromX: Int,
        fromY: Int,
        width: Int,
        height: Int
    ): List<View> {
        // Shifts by half the size so each icon is centred on the start point: with fromX 300 and
        // width 100, the icon's x is 250.
        val x = fromX - width / 2f
        val y = fromY - height / 2f

        return List(count) {
            createRewardView(resId, x, y, width, height)
        }
    }

    private fun createRewardView(
        resId: Int,
        x: Float,
        y: Float,
        width: Int,
        height: Int
    ): View {
        return ImageView(context).apply {
            setImageResource(resId)
            layoutParams = ConstraintLayout.LayoutParams(width, height)
            // Icons start fully transparent; they become visible only through CoinAnimator.
            alpha = 0f
            this.x = x
            this.y = y
        }
    }

    override fun playShowAnimation(startPosition: Position, onEnd: () -> Unit) {
        val transitionSet = TransitionSet().apply {
            addTransition(ShowTransitions.createFadeTransition(vb.bg))
            addTransition(ShowTransitions.createFadeTransition(vb.touchToContinue).apply {
                // The "touch to continue" fade starts 200 after the other transitions.
                setStartDelay(200)
            })
            addTransition(FromPositionTransitions.createTransition(vb.shine, startPosition))
            cards.forEach {
                addTransition(FromPositionTransitions.createTransition(it.view(), startPosition))
            }
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    onEnd()
                }
            })
        }
        // beginDelayedTransition records the current state, so the visibility changes below become
        // the animated end state. This is why they must come after this call.
        TransitionManager.beginDelayedTransition(vb.root, transitionSet)
        vb.bg.visibility = View.VISIBLE
        vb.touchToContinue.visibility = View.VISIBLE
        vb.shine.visibility = View.VISIBLE
        cards.forEach {
            it.view().visibility = View.VISIBLE
        }
    }

    override fun playHideAnimation(onEnd: () -> Unit) {
        val transitionSet = TransitionSet().apply {
            addTransition(HideTransitions.createTransition(vb.bg, vb.touchToContinue, vb.shine))
            cards.forEach {
                addTransition(HideTransitions.createTransition(it.view()))
            }
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    onEnd()
                }
            })
        }
        // Same pattern as playShowAnimation: the transition captures the visible state, and the
        // INVISIBLE assignments that follow become its end state.
        TransitionManager.beginDelayedTransition(vb.root, transitionSet)
        vb.bg.visibility = View.INVISIBLE
        vb.touchToContinue.visibility = View.INVISIBLE
        vb.shine.visibility = View.INVISIBLE
        cards.forEach {
            it.view().visibility = View.INVISIBLE
        }
    }

    /**
     * These keys are shared with onCreate, and the put and get types must match: Serializable for
     * RewardVisual and Position, Int for the counts.
     */
    companion object {
        private const val ARG_REWARD_TYPE = "reward_type"
        private const val ARG_REWARD_VALUE = "reward_value"
        private const val ARG_KEYS = "keys"
        private const val ARG_START_POSITION = "start_position"
        private const val ARG_KEYS_TARGET_POSITION = "keys_target_position"

        /**
         * The returned Bundle is meant to be set as this fragment's arguments before it is shown.
         */
        fun createArgs(
            rewardType: RewardVisual,
            rewardValue: Int,
            keys: Int,
            startPosition: Position,
            keysTargetPosition: Position,
        ): Bundle {

            return Bundle().apply {
                putSerializable(ARG_REWARD_TYPE, rewardType)
                putInt(ARG_REWARD_VALUE, rewardValue)
                putInt(ARG_KEYS, keys)
                putSerializable(ARG_START_POSITION, startPosition)
                putSerializable(ARG_KEYS_TARGET_POSITION, keysTargetPosition)
            }
        }

        /**
         * The parameter named presenter is the fragment, so presenter.presenter refers to the
         * fragment's RewardCallbacks.
         */
        private fun startRewardAnimation(
            view: View,
            views: List<View>,
            presenter: MissionRewardFragment,
            rewardType: RewardType8,
            next: () -> Unit
        ) {
            CoinAnimator().runAnimations(
                CoinAnimator.FlySettings(
                    view,
                    views.toList(),
                    object : AnimationListener() {
                        // Forwards each progress step, as a position out of size, so the presenter
                        // can credit the reward bit by bit.
                        override fun onProgress(position: Int, size: Int) {
                            presenter.presenter.onRewardClaimed(rewardType, position, size)
                        }

                        override fun onFinished() {
                            next()
                        }

                        // A skipped animation calls onDismissed on the presenter instead of next,
                        // so the onEnd chain passed in is not called.
                        override fun onSkipped() {
                            presenter.presenter.onDismissed()
                        }
                    }
                ).apply {
                    duration = 1000
                    staggerInterval = 100
                    fadeOutDuration = 20
                }
            )
        }
    }
}
