/*
 * Runs a full-screen dialog that shows mission reward cards, animates them in from a start
 * position, and flies copies of a card's icon to a target view. onCreate reads the arguments
 * packed by createBundle and has the component fill in the presenter. onViewCreated attaches the
 * dialog as the presenter's view. The presenter can then call initCards, showContent,
 * startRewardFly or startKeysFly, hideUI and exit, and each step reports completion through its
 * onEnd callback. rewardCards is shared by layout, transitions and icon flights, so initCards must
 * run before the others.
 */
package app.animation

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
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.achievement.binding.GoalsMissionRewardFragmentBinding
import app.goals.TransitionHelper
import app.goals.res.Dimen
import app.goals.res.IntegerRes
import app.goals.res.MissionResourceIds
import missionreward.MissionRewardModule
import app.game.factory.MissionRewardComponentProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import com.rentania.mpuzzle.android.missions.RewardType as MissionRewardType
import com.rentania.utils.Position
import com.rentania.utils.ViewUtils
import com.rentania.utils.halfHeight
import com.rentania.utils.halfWidth
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResFloat
import javax.inject.Inject
import kotlin.math.min
import reward.ui.RewardData
import reward.ui.RewardType
import reward.ui.RewardView
import reward.ui.UiTransitions

class MissionRewardDialog : BaseDialogFragment(), RewardScreenView {

    /**
     * Set by inject(this) in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: MissionRewardPresenter

    override fun getDialogName() = "MissionReward"

    override fun isFullScreen() = true

    /**
     * Assigned in getContentView; every view method below reads it, so none may run before the
     * content view exists.
     */
    lateinit var vb: GoalsMissionRewardFragmentBinding

    /**
     * One RewardView per reward, in the order initCards received them; entries are only ever
     * added, and position matters because first and last get special tilt and margin.
     */
    private val rewardCards = ArrayList<RewardView>()

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = GoalsMissionRewardFragmentBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun initCards(
        rewards: List<RewardData>,
        onEnd: () -> Unit
    ) {
        rewards.forEach {
            rewardCards.add(RewardView(it, vb.root))
        }

        // Runs after every card exists so each card id can be constrained in the same
        // ConstraintSet pass.
        applyCardConstraints()
        // Cards start hidden so showContent's transition has an INVISIBLE start state to animate
        // from.
        rewardCards.forEach {
            it.view.visibility = View.INVISIBLE
        }

        // Posting defers onEnd until after the next layout pass, so the new constraints have taken
        // effect before the caller continues.
        vb.root.post {
            onEnd.invoke()
        }
    }

    override fun showContent(startPosition: Position, onEnd: () -> Unit) {
        // One set animates everything together: bg fades in, touchToContinue fades in 200 ms
        // later, and shine plus each card fly from startPosition.
        val transition = TransitionSet().apply {
            addTransition(TransitionHelper.getShowUITransition(vb.bg))
            addTransition(TransitionHelper.getShowUITransition(vb.touchToContinue).apply {
                startDelay = 200
            })
            addTransition(FlyTransitions.getFlyTransition(vb.shine, startPosition))
            rewardCards.forEach {
                addTransition(FlyTransitions.getFlyTransition(it.view, startPosition))
            }
            // The listener is on the whole set, so onEnd fires once, when the set has ended.
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    onEnd.invoke()
                }
            })
        }

        // Must come before the visibility changes: it captures the current state, and the changes
        // below become the end state that gets animated.
        TransitionManager.beginDelayedTransition(vb.root, transition)

        vb.run {
            bg.visibility = View.VISIBLE
            touchToContinue.visibility = View.VISIBLE
            shine.visibility = View.VISIBLE
        }

        rewardCards.forEach {
            it.view.visibility = View.VISIBLE
        }
    }

    override fun hideUI(onEnd: () -> Unit) {
        // Mirrors showContent: one hide transition covers bg, touchToContinue and shine, plus one
        // per card, and onEnd fires when the set ends.
        val transition = TransitionSet().apply {
            addTransition(
                UiTransitions.getHideUITransition(
                    vb.bg,
                    vb.touchToContinue,
                    vb.shine
                )
            )
            rewardCards.forEach {
                addTransition(UiTransitions.getHideUITransition(it.view))
            }
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    onEnd.invoke()
                }
            })
        }

        TransitionManager.beginDelayedTransition(vb.root, transition)

        vb.run {
            bg.visibility = View.INVISIBLE
            touchToContinue.visibility = View.INVISIBLE
            shine.visibility = View.INVISIBLE
        }

        rewardCards.forEach {
            it.view.visibility = View.INVISIBLE
        }
    }

    override fun exit() {
        close()
    }

    override fun startRewardFly(rewardType: RewardType, onEnd: () -> Unit) {
        // Throws if no card of this type was created in initCards.
        val card = findRewardCard(rewardType)
        // No more than 8 icons fly, whatever the reward value
        val count = min(card.rewardData.value, 8)
        // Icons fly to the coin view of the host activity's top bar; the !! throws if
        // topBarFragment is null.
        val target = requireFragmentActivity().topBarFragment!!.coinView
        flyRewardIcons(rewardType, card, count, target, onEnd)
    }

    /**
     * Example: a key value of 25 sends 8 icons and a value of 3 sends 3; a value of 0 or less
     * gives an empty range, so no icons are created.
     */
    override fun startKeysFly(keysTargetPosition: Position, onEnd: () -> Unit) {
        val rewardType = RewardType.KEY
        val keysCard = findRewardCard(rewardType)
        // Moving keyTarget through x and y puts it at keysTargetPosition, so it can serve as the
        // flight target view.
        vb.keyTarget.x = keysTargetPosition.x.toFloat()
        vb.keyTarget.y = keysTargetPosition.y.toFloat()
        val count = min(keysCard.rewardData.value, 8)
        val target = vb.keyTarget
        flyRewardIcons(rewardType, keysCard, count, target, onEnd)
    }

    /**
     * A disabled view does not run its click listener, so while false, taps on bg never reach
     * presenter.onBgClick.
     */
    override fun setBgEnabled(value: Boolean) {
        vb.bg.isEnabled = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NORMAL, MissionResourceIds.MissionReward)

        // Every key written by createBundle is read here; a missing serializable entry makes its
        // cast fail, while a missing int reads as 0.
        val rewardType = requireArguments().getSerializable(ARG_REWARD_TYPE) as MissionRewardType
        val rewardValue = requireArguments().getInt(ARG_REWARD_VALUE)
        val keysRewardValue = requireArguments().getInt(ARG_KEYS_REWARD_VALUE)
        val startPosition = requireArguments().getSerializable(ARG_ROCKET_START_POSITION) as Position
        val keysTargetPosition =
            requireArguments().getSerializable(ARG_KEYS_TARGET_POSITION) as Position

        // The application object must implement MissionRewardComponentProvider or this cast
        // throws.
        val missionRewardComponentProvider =
            requireContext().applicationContext as MissionRewardComponentProvider

        // The dialog must be shown as a child of a fragment that implements MissionRewardListener.
        val missionRewardListener = parentFragment as MissionRewardListener
        // The module carries this dialog's lifecycleScope and all the arguments; inject then
        // assigns presenter.
        missionRewardComponentProvider.createMissionRewardComponent(
            MissionRewardModule(
                lifecycleScope,
                rewardType,
                rewardValue,
                keysRewardValue,
                startPosition,
                keysTargetPosition,
                missionRewardListener
            )
        ).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touches cannot dismiss the dialog, so dismissal goes through
        // exit.
        isCancelable = false

        // Attached only after vb exists, so any view method the presenter calls can use the
        // binding.
        presenter.attachView(this)
        vb.bg.setOnClickListener {
            presenter.onBgClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached after the view is destroyed, so the presenter stops calling into a view that is
        // gone.
        presenter.detachView()
    }

    private fun applyCardConstraints() {
        // clone copies the current constraints of all children of root, the card changes are made
        // on the copy, and applyTo writes them back in one step.
        val constraintSet = ConstraintSet().apply {
            clone(vb.root)
            constrainCards(this)
            applyCardRotationsAndMargins(this)
        }

        constraintSet.applyTo(vb.root)
    }

    private fun constrainCards(constraintSet: ConstraintSet) {
        // Each card is centred horizontally in the parent and vertically on cardsAnchor, so all
        // cards overlap at one point until margins move them.
        rewardCards.forEach {
            constraintSet.connect(it.id, LEFT, PARENT_ID, LEFT)
            constraintSet.connect(it.id, RIGHT, PARENT_ID, RIGHT)
            constraintSet.connect(it.id, TOP, vb.cardsAnchor.id, TOP)
            constraintSet.connect(it.id, BOTTOM, vb.cardsAnchor.id, BOTTOM)
        }
    }

    // With several cards, the first and last ones are tilted and pushed apart
    private fun applyCardRotationsAndMargins(constraintSet: ConstraintSet) {
        if (rewardCards.size > 1) {
            val left = rewardCards.first()
            constraintSet.setRotation(
                left.id,
                getResFloat(IntegerRes.goals_missions_reward_card_left_rotation)
            )
            // On a card constrained to both parent edges, a right margin moves its centre left by
            // half the margin; a 40 px margin shifts it 20 px.
            constraintSet.setMargin(
                left.id,
                RIGHT,
                getResDimenPixel(Dimen.goals_missions_reward_card_left_m_r)
            )

            val right = rewardCards.last()
            constraintSet.setRotation(
                right.id,
                getResFloat(IntegerRes.goals_missions_reward_card_right_rotation)
            )
            // A left margin moves the last card's centre right by half the margin, so with three
            // cards the middle one stays centred.
            constraintSet.setMargin(
                right.id,
                LEFT,
                getResDimenPixel(Dimen.goals_missions_reward_card_right_m_l)
            )
        }
    }

    private fun findRewardCard(type: RewardType): RewardView {
        // Returns the first match, so a second card of the same type is never used; if none
        // matches, the !! throws.
        return rewardCards.firstOrNull {
            it.rewardData.type == type
        }!!
    }

    private fun flyRewardIcons(
        rewardType: RewardType,
        card: RewardView,
        iconsCount: Int,
        target: View,
        onEnd: () -> Unit
    ) {
        // The start point is the centre of the card icon: its content position plus half its width
        // and height.
        val position = ViewUtils.getViewContentPosition(card.icon)
        val startX = position[0] + card.icon.halfWidth
        val startY = position[1] + card.icon.halfHeight

        // Every copy gets the card icon's size and drawable, so each one sits exactly over the
        // original.
        val icons = createIconViews(
            card.iconRes,
            iconsCount,
            startX,
            startY,
            card.icon.width,
            card.icon.height
        )
        icons.forEach { vb.root.addView(it) }
        // Posted so the added icons are laid out before the fly animation measures or moves them.
        vb.root.post {
            startFlyAnimation(
                target,
                icons,
                this@MissionRewardDialog,
                rewardType,
                onEnd
            )
        }
    }

    private fun createIconViews(
        iconRes: Int,
        iconsCount: Int,
        startX: Int,
        startY: Int,
        cardIconWidth: Int,
        cardIconHeight: Int
    ): List<View> {
        // Converts the centre back to a top-left corner; with a centre x of 300 and a width of 80,
        // x becomes 260.
        val x = startX - (cardIconWidth / 2f)
        val y = startY - (cardIconHeight / 2f)
        return (0 until iconsCount).map { createIcon(iconRes, x, y, cardIconWidth, cardIconHeight) }.toList()
    }

    private fun createIcon(iconRes: Int, x: Float, y: Float, width: Int, height: Int): View {
        val icon = ImageView(context)
        icon.setImageResource(iconRes)
        // These are ConstraintLayout params with no constraints, so placement comes only from the
        // x and y set below.
        icon.layoutParams = ConstraintLayout.LayoutParams(width, height)
        // Starts fully transparent, so the stacked copies stay hidden until their alpha is raised.
        icon.alpha = 0f
        icon.x = x
        icon.y = y
        return icon
    }

    private fun startFlyAnimation(
        target: View,
        iconViews: List<View>,
        dialog: MissionRewardDialog,
        rewardType: RewardType,
        onEnd: () -> Unit
    ) {
        // Icons are handed over in reverse creation order. The callbacks report each landing, with
        // its position and the set size, and the start of the set to the presenter; the end of the
        // set goes to onEnd.
        val settings = CardFlyAnimator.FlySettings(
            target,
            iconViews.reversed(),
            object : FlyAnimationAdapter() {
                override fun itemFlyEnded(position: Int, size: Int) {
                    dialog.presenter.onRewardIconFlyEnd(rewardType, position, size)
                }

                override fun setStarted() {
                    dialog.presenter.onRewardIconsSetFlyStart()
                }

                override fun setEnded() {
                    onEnd.invoke()
                }
            }
        ).apply {
            // Timings in milliseconds: each flight lasts 1000, the first item waits 100, and the
            // fade-out takes 20.
            flyDuration = 1000L
            firstItemDelay = 100L
            fadeOutDuration = 20L
        }
        CardFlyAnimator().animateFlyToTarget(settings)
    }

    companion object {
        /**
         * The keys written here must match those read in onCreate; both enum and Position go in as
         * Serializable values.
         */
        @JvmStatic
        fun createBundle(
            rewardType: MissionRewardType,
            rewardValue: Int,
            keys: Int,
            startPosition: Position,
            keysTargetPosition: Position
        ): Bundle {
            return Bundle().apply {
                putSerializable(ARG_REWARD_TYPE, rewardType)
                putInt(ARG_REWARD_VALUE, rewardValue)
                putInt(ARG_KEYS_REWARD_VALUE, keys)
                putSerializable(ARG_ROCKET_START_POSITION, startPosition)
                putSerializable(ARG_KEYS_TARGET_POSITION, keysTargetPosition)
            }
        }
    }
}

/**
 * Argument keys, private to this file and shared by createBundle and onCreate.
 */
private const val ARG_REWARD_TYPE = "reward_type"
private const val ARG_REWARD_VALUE = "reward_value"
private const val ARG_KEYS_REWARD_VALUE = "keys"
private const val ARG_ROCKET_START_POSITION = "start_position"
private const val ARG_KEYS_TARGET_POSITION = "keys_target_position"
