/*
 * Shows a full-screen dialog with one reward card per reward entry and animates icons flying from
 * a card to the reward stack icon. onCreate reads the reward type and value from the arguments and
 * injects the presenter. onViewCreated attaches this fragment to the presenter and onDestroyView
 * detaches it. showRewards must run before the other callbacks, because it fills the lateinit card
 * list that layout, transitions and animations read. Cards start invisible; onRewardsEnd shows
 * them and onClosed hides them, each through a delayed TransitionManager transition on the root
 * layout.
 */
package com.jaldavo.sdk.internal

import app.ui.binding3.BrineTixCardBinding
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
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import kotlin.collections.CollectionsKt
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter

/**
 * The card layout handles at most two cards placed side by side. With two or more cards, any index
 * above 1 makes the margin and rotation lookups throw IllegalArgumentException.
 */
class ConversionNewRewardFragment : BaseDialogFragment(), RewardCallback2 {

    companion object {
        /**
         * These keys must match the ones onCreate reads. Both values are stored as Serializable.
         */
        fun createArguments(rewardType: RewardType9, rewardValue: RewardValue): Bundle {
            return Bundle().apply {
                putSerializable("reward_type", rewardType)
                putSerializable("reward_value", rewardValue)
            }
        }

        /**
         * Builds the fly callback and settings, then runs a new CardFlyAnimator. Finishing calls
         * onEnd and skipping resets the presenter. Each count update goes to the presenter with
         * toValue before fromValue, the same order in which the callback receives them.
         */
        private fun startFlyAnimation(
            view: ClickableImageView,
            views: List<View>,
            fragment: ConversionNewRewardFragment,
            onEnd: () -> Unit
        ) {
            val callback = object : FlyAnimationAdapter() {
                override fun onFinished() {
                    onEnd()
                }

                override fun onSkipped() {
                    fragment.presenter.reset()
                }

                override fun onCountUpdated(toValue: Int, fromValue: Int) {
                    fragment.presenter.notifyRangeChanged(toValue, fromValue)
                }
            }

            val settings = CardFlyAnimator.FlySettings(view, CollectionsKt.X0(views), callback)
            settings.setDuration(1000)
            settings.setStaggerInterval(100)
            settings.setFadeOutDuration(20)

            CardFlyAnimator().runAnimations(settings)
        }
    }

    /**
     * Set by component.inject in onCreate and used from onViewCreated onward.
     */
    lateinit var presenter: PagedDataSource
    private lateinit var viewBinding: RewardFragmentBinding
    /**
     * Filled only by showRewards. Any callback that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cards: List<RewardCard>

    /**
     * Pins every card to all four parent edges, which centers it. The margins set later move it
     * off center.
     */
    private fun connectCardsToParent(cs: ConstraintSet) {
        cards.forEach {
            cs.connect(it.viewId, LEFT, PARENT_ID, LEFT)
            cs.connect(it.viewId, RIGHT, PARENT_ID, RIGHT)
            cs.connect(it.viewId, TOP, PARENT_ID, TOP)
            cs.connect(it.viewId, BOTTOM, PARENT_ID, BOTTOM)
        }
    }

    private fun createCardView(type: RewardType9, amount: Int): RewardCard {
        val inflater = layoutInflater
        val binding = BrineTixCardBinding.inflate(inflater, viewBinding.root, false)
        return RewardCard(type, amount, binding)
    }

    private fun createFlyIcon(type: RewardType9, size: Int, x: Float, y: Float): View {
        val inflater = layoutInflater
        // The root is passed only so the inflated icon gets ConstraintLayout.LayoutParams. The
        // icon is not attached here.
        val icon = inflater.inflate(ViewResourceIds.game_reward_fly_icon, viewBinding.root, false) as ImageView
        (icon.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = size
            height = size
        }
        // The icon starts transparent, and it is placed by translation rather than by constraints.
        icon.alpha = 0f
        icon.translationX = x
        icon.translationY = y

        // The when has no else branch, so it lists every RewardType9 value, and a new value must
        // be handled here.
        return when (type) {
            RewardType9.COINS -> icon.apply {
                setImageResource(DrawableRes.coin_border)
            }

            RewardType9.MAGNETS -> icon.apply {
                setImageResource(DrawableRes.magnet_border)
            }
        }
    }

    private fun createFlyIcons(type: RewardType9, count: Int, startX: Float, startY: Float): List<View> {
        val size = dimenProvider().pixelSize(requireContext(), DimenRes3.game_reward_card_fly_icon_size)
        // Subtracting half the icon size puts each icon's center on the start point. For example,
        // a start x of 120 with size 24 gives translationX 108.
        val xOffset = startX - size / 2f
        val yOffset = startY - size / 2f
        // Every icon gets the same size and the same offset.
        return CollectionsKt.p1((0 until count).map { createFlyIcon(type, size, xOffset, yOffset) })
    }

    /**
     * Card 0 gets no start margin and card 1 gets reward_card_m. getEndMargin mirrors this, so the
     * pair is pushed apart.
     */
    private fun getStartMargin(index: Int): Int {
        return when (index) {
            0 -> 0
            1 -> pixelSize(DimenRes.reward_card_m)
            else -> throw IllegalArgumentException()
        }
    }

    private fun getEndMargin(index: Int): Int {
        return when (index) {
            0 -> pixelSize(DimenRes.reward_card_m)
            1 -> 0
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The two cards tilt by the same angle in opposite directions.
     */
    private fun getCardRotation(index: Int): Float {
        return when (index) {
            0 -> -dimension(FloatRes.reward_card_rotation)
            1 -> dimension(FloatRes.reward_card_rotation)
            else -> throw IllegalArgumentException()
        }
    }

    private fun layoutCards() {
        val cs = ConstraintSet()
        // Cloning the root's current constraints keeps those of its other children when applyTo
        // writes the set back.
        cs.clone(viewBinding.root)
        connectCardsToParent(cs)
        applyCardChains(cs)
        cs.applyTo(viewBinding.root)
    }

    private fun applyCardChains(cs: ConstraintSet) {
        // A single card gets no margins or rotation and stays centered.
        if (cards.size > 1) {
            cards.forEachIndexed { index, card ->
                if (cards.isNotEmpty()) {
                    // With both sides constrained, a margin m on one side moves the card's center
                    // m/2 away from that side. So card 0 shifts left and card 1 shifts right.
                    cs.setMargin(card.viewId, LEFT, getStartMargin(index))
                    cs.setMargin(card.viewId, RIGHT, getEndMargin(index))
                    cs.setRotation(card.viewId, getCardRotation(index))
                }
            }
        }
    }

    override val isFullScreen: Boolean
        get() = true

    override fun onClosed() {
        val set = TransitionSet().apply {
            cards.forEach { card ->
                addTransition(CardTransitions.hide(card.view))
            }
        }
        // The transition begins before the visibility changes so that the change is animated
        // instead of applied at once.
        TransitionManager.beginDelayedTransition(viewBinding.root, set)
        cards.forEach { card ->
            card.view.visibility = View.INVISIBLE
        }
    }

    override fun onStart6() {
        close()
    }

    override fun playRewardAnimation(type: RewardType9, onEnd: () -> Unit) {
        // first throws NoSuchElementException if no card has this type.
        val card = cards.first { it.type == type }
        // Three icons fly on every call, whatever the reward amount.
        val count = 3
        val location = card.binding.icon.let { icon ->
            getLocationOnScreen(icon)
        }
        // The start point is the center of the card's icon in screen coordinates. For example, an
        // icon at x 100 with width 40 gives 120.
        val views = createFlyIcons(
            type,
            count,
            location[0] + card.binding.icon.width / 2f,
            location[1] + card.binding.icon.height / 2f
        )
        views.forEach { view ->
            viewBinding.root.addView(view)
        }
        val targetIcon = viewBinding.rewardStack.cardFrame.icon
        // Posting runs the animation on a later pass of the main loop, after the icons have been
        // added to the root.
        viewBinding.root.post {
            startFlyAnimation(targetIcon, views, this, onEnd)
        }
    }

    override fun onRewardsEnd(onEnd: () -> Unit) {
        val set = TransitionSet().apply {
            cards.forEach { card ->
                addTransition(CardTransitions.show(card.view))
            }
            // The listener is on the whole set, so onEnd runs once, when the set's transition
            // ends.
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    onEnd()
                }
            })
        }
        TransitionManager.beginDelayedTransition(viewBinding.root, set)
        cards.forEach { card ->
            card.view.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle makes requireArguments throw, and a missing key makes the cast
        // fail on null.
        val rewardType = requireArguments().getSerializable("reward_type") as RewardType9
        val rewardValue = requireArguments().getSerializable("reward_value") as RewardValue
        // The application context must implement ModuleProvider17, or this cast throws
        // ClassCastException.
        val component = (requireContext().applicationContext as ModuleProvider17)
            .provideModule(RewardFactory(of(this), rewardType, rewardValue))
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so attaching and detaching follow the view's
        // lifetime.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // viewBinding is set here, and every method that uses the root relies on this having run.
        viewBinding = RewardFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override val screenName: String
        get() = "ConversionNewRewardViewFragment"

    override fun showRewards(rewards: List<RewardEntry>) {
        this.cards = rewards.map { reward -> createCardView(reward.type, reward.amount) }
        this.cards.forEach { card ->
            viewBinding.root.addView(card.view)
            card.view.visibility = View.INVISIBLE
        }
        // New cards are added invisible and laid out at once. They become visible only through
        // onRewardsEnd.
        layoutCards()
    }
}
