/*
 * Plays a full-screen reward reveal: it reads a reward list and a mode from its arguments, gets
 * its presenter from the application's component factory, and then acts as a passive NorsaVelView
 * whose steps are called from outside. Each animated step (showInfo, hideInfo, openChest,
 * showCards, startRewardFly, hideCards) begins a delayed transition on the root layout, changes
 * visibilities, and reports completion through its onEnd callback so the caller can chain the next
 * step. The cards list is filled by initCards and then read by showCards, startRewardFly and
 * hideCards, so initCards has to run before them. Icon flights add temporary ImageViews to the
 * root and pass per-item progress back to the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.norsavel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.di.norsavel.NorsaVelModule
import app.reward.ui.CountRewardView
import app.reward.ui.ImageRewardView
import app.reward.ui.MultiplierRewardView
import app.reward.ui.RewardView
import norsavel.NorsaVelComponentFactory
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import com.rentania.utils.Position
import com.rentania.utils.Toaster
import com.rentania.utils.ViewUtils
import com.rentania.utils.addEndListener
import com.rentania.utils.heightHalf
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResFloat
import com.rentania.utils.getResString
import com.rentania.utils.widthHalf
import java.util.concurrent.TimeUnit
import kotlin.math.min
import res.DimenIds
import res.FloatIds
import reward.ContentReward
import reward.EmptyRewardA
import reward.EmptyRewardB
import reward.IconValueReward
import reward.IdentifiedReward
import reward.MultiplierReward
import reward.RewardKind
import reward.TypedValueReward
import reward.VipReward
import ui.binding.back.NorsaVelFragmentBinding

class NorsaVelDialog : BaseDialogFragment(), NorsaVelView {
    /**
     * One RewardView per reward, in the order given to initCards. The first and last entries get
     * the fan tilt. The list is only appended to.
     */
    private val cards: MutableList<RewardView<*>> = mutableListOf()

    /**
     * Set by component.inject in onCreate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: NorsaVelPresenter
    /**
     * Assigned in getContentView. Every view method reads it, so they are only valid while the
     * view exists.
     */
    lateinit var vb: NorsaVelFragmentBinding

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isBlurEnabled(): Boolean {
        return false
    }

    override fun getDialogName(): String {
        return "MissionReward"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked and the type is non-null, so the arguments must come from
        // createBundle with the same keys. A missing key gives null, and the cast throws.
        val rewards = requireArguments().getSerializable("rewards") as ArrayList<IdentifiedReward>
        val mode = requireArguments().getSerializable("mode") as ContentReward
        // The application object must implement NorsaVelComponentFactory or this cast throws.
        // Injection happens here so presenter is set before onViewCreated.
        val component = (requireContext().applicationContext as NorsaVelComponentFactory)
            .createNorsaVelComponent(NorsaVelModule(lifecycleScope, rewards, mode))
        // Fills in presenter, which onViewCreated then attaches.
        component.inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = NorsaVelFragmentBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps do not dismiss the dialog, so it only closes through
        // exit().
        isCancelable = false

        presenter.attachView(this)

        vb.getButton.setOnClickListener(::handleGetClick)
        // Taps on the background go to the presenter. setBgEnabled can switch this off, because a
        // disabled view does not fire its click listener.
        vb.root.setOnClickListener(::handleBgClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here stops the presenter from calling into a binding whose views are gone.
        presenter.detachView()
    }

    override fun setBgEnabled(value: Boolean) {
        vb.root.isEnabled = value
    }

    override fun setTopBarVisibility(isVisible: Boolean, onEnd: () -> Unit) {
        // The Fade targets only the top bar, so only that view animates, and onEnd runs when the
        // fade finishes. The visibility change must come after beginDelayedTransition for the
        // change to be captured.
        TransitionManager.beginDelayedTransition(vb.root, Fade().also {
            it.addTarget(vb.topBar.root)
            it.addEndListener(onEnd)
        })
        vb.topBar.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setTopBarCoins(value: Int) {
        vb.topBar.coinsLayout.value.text = value.toString()
    }

    override fun setLoadingVisibility(isVisible: Boolean) {
        vb.loading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showError() {
        Toaster.shortToast.show(context, StringResourceIds.common_error_message)
    }

    override fun exit() {
        close()
    }

    /**
     * Writes text only in VipReward mode; other modes keep the layout's default description.
     * toHours truncates, so a duration of 5,400,000 ms gives 1 hour.
     */
    private fun setDescription(reward: MultiplierReward, mode: ContentReward) {
        if (mode is VipReward) {
            val hours = TimeUnit.MILLISECONDS.toHours(reward.multiplier.duration)
            vb.description.text = if (mode.showVipMessage) {
                getResString(StringResourceIds.churn_offer_reward_description_vip)
            } else {
                // Ratio and hours are format arguments, so the string resource must hold two
                // placeholders in that order.
                getResString(StringResourceIds.back_reward_description, reward.multiplier.ratio, hours)
            }
        }
    }


    /**
     * The cards are laid out first and then set INVISIBLE rather than GONE, so they keep their
     * measured positions for showCards to fade them in. onEnd is posted to the root's queue, so it
     * runs after this call returns.
     */
    override fun initCards(rewards: List<IdentifiedReward>, mode: ContentReward, onEnd: () -> Unit) {
        cards.addAll(rewards.map { createCard(it) })
        layoutCards()
        cards.forEach {
            it.view.visibility = View.INVISIBLE
        }
        vb.root.post { runCallback(onEnd) }
    }

    /**
     * Only the first MultiplierReward is used. If there is none, the multiplier label and the
     * description keep their layout defaults.
     */
    override fun init(rewards: List<IdentifiedReward>, mode: ContentReward) {
        setTitleForMode(mode)
        updateChestVisibility(mode)

        val multiplier = rewards
            .filterIsInstance<MultiplierReward>()
            .firstOrNull()

        multiplier?.let {
            setMultiplier(it)
            setDescription(it, mode)
        }
    }

    /**
     * All six views become visible under one transition set, so onEnd fires once, after the whole
     * set finishes.
     */
    override fun showInfo(onEnd: () -> Unit) {
        val transitionSet = TransitionSet()

        transitionSet.addTransition(NorsaVelTransitions.getShowUITransition(
            vb.title,
            vb.shine,
            vb.chest,
            vb.getButton,
            vb.multiplierLabel,
            vb.description,
        ))
        transitionSet.addEndListener(onEnd)

        TransitionManager.beginDelayedTransition(vb.root, transitionSet)

        vb.title.visibility = View.VISIBLE
        vb.shine.visibility = View.VISIBLE
        vb.chest.visibility = View.VISIBLE
        vb.getButton.visibility = View.VISIBLE
        vb.multiplierLabel.visibility = View.VISIBLE
        vb.description.visibility = View.VISIBLE
    }

    /**
     * The chest is left out of the fade group and gets the chest fly transition instead, alongside
     * its translationY change below. onEnd fires when the combined set ends.
     */
    override fun hideInfo(onEnd: () -> Unit) {
        val transitionSet = TransitionSet()

        transitionSet.addTransition(NorsaVelTransitions.getShowUITransition(
            vb.title,
            vb.shine,
            vb.getButton,
            vb.multiplierLabel,
            vb.description,
        ))
        transitionSet.addTransition(NorsaVelTransitions.getChestFlyTransition(vb.chest))
        transitionSet.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) = onEnd()
        })

        TransitionManager.beginDelayedTransition(vb.root, transitionSet)

        vb.title.visibility = View.INVISIBLE
        vb.shine.visibility = View.INVISIBLE
        vb.getButton.visibility = View.INVISIBLE
        vb.multiplierLabel.visibility = View.INVISIBLE
        vb.description.visibility = View.INVISIBLE

        // Moves the closed chest down so its bottom lines up with the open chest
        val distance = vb.chestOpen.bottom - vb.chest.bottom
        // For example, if chestOpen's bottom is at 900 and chest's bottom is at 700, the chest
        // moves 200 px down.
        vb.chest.translationY = distance.toFloat()
    }

    /**
     * Swaps the closed chest for the open chest and its shine under one transition, so the change
     * reads as an opening.
     */
    override fun openChest(onEnd: () -> Unit) {
        val transitionSet = TransitionSet()

        transitionSet.addTransition(NorsaVelTransitions.getChestOpenTransition(
            vb.chest,
            vb.chestOpen,
            vb.chestShine,
        ))
        transitionSet.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) = onEnd()
        })

        TransitionManager.beginDelayedTransition(vb.root, transitionSet)

        vb.chest.visibility = View.INVISIBLE
        vb.chestOpen.visibility = View.VISIBLE
        vb.chestShine.visibility = View.VISIBLE
    }

    override fun showCards(onEnd: () -> Unit) {
        val transitionSet = TransitionSet()
        // Computed once, before any transition begins, so every card's fly transition uses the
        // same chest center.
        val finalPosition = getOpenChestCenterPosition()

        cards.forEach { card ->
            transitionSet.addTransition(NorsaVelTransitions.getFlyTransition(card.view, finalPosition))
        }
        transitionSet.addTransition(NorsaVelTransitions.getShowUITransition(vb.touchToContinue))
        transitionSet.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) = onEnd()
        })

        TransitionManager.beginDelayedTransition(vb.root, transitionSet)

        // The cards were INVISIBLE since initCards. Turning them VISIBLE here is what the per-card
        // fly transitions animate.
        cards.forEach { it.view.visibility = View.VISIBLE }
        vb.touchToContinue.visibility = View.VISIBLE
    }

    /**
     * findCard must find a card for this reward or it throws. The icon count is capped at 8: a
     * value of 3 flies 3 icons, a value of 250 flies 8.
     */
    override fun startRewardFly(reward: TypedValueReward, onEnd: () -> Unit) {
        val rewardType = reward.type
        val value = reward.value.count
        val card = findCard(reward)
        val adjustedValueCount = min(value, 8)
        // Icons always fly to the top bar's coin icon, whatever the reward type.
        flyRewardIcons(rewardType, card, adjustedValueCount, vb.topBar.coinsLayout.icon, onEnd)
    }

    /**
     * One set hides the prompt, the open chest, its shine and every card, so onEnd runs once,
     * after all of them.
     */
    override fun hideCards(onEnd: () -> Unit) {
        val transition = TransitionSet()
        transition.addTransition(NorsaVelTransitions.getHideUITransition(
            vb.touchToContinue,
            vb.chestOpen,
            vb.chestShine,
        ))
        cards.forEach {
            transition.addTransition(NorsaVelTransitions.getHideUITransition(it.view))
        }
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) = onEnd()
        })
        TransitionManager.beginDelayedTransition(vb.root, transition)
        vb.touchToContinue.visibility = View.INVISIBLE
        vb.chestOpen.visibility = View.INVISIBLE
        vb.chestShine.visibility = View.INVISIBLE
        cards.forEach { it.view.visibility = View.INVISIBLE }
    }

    /**
     * Uses the view's x and y within its parent plus half its size. For example, x 100 and width
     * 200 give 200. The result is truncated to an Int.
     */
    private fun getOpenChestCenterPosition(): Position {
        return vb.chestOpen.run {
            val x = (x + this.widthHalf).toInt()
            val y = (y + this.heightHalf).toInt()
            Position(x, y)
        }
    }

    /**
     * Cloning keeps the container's existing constraints. The card rules are added on top and then
     * applied in a single pass.
     */
    private fun layoutCards() {
        val cs = ConstraintSet()
        cs.clone(vb.cardsContainer)

        constrainCards(cs)
        applyFanLayout(cs)

        cs.applyTo(vb.cardsContainer)
    }

    // Tilts the first and last cards and pushes them apart
    private fun applyFanLayout(cs: ConstraintSet) {
        // With zero or one card, no tilt or margins are applied, so a single card stays centered.
        if (cards.size <= 1) return

        // Two cards each get half the dimension as their side margin, which pulls them closer;
        // three or more get the full value. Middle cards get no margins and stay centered.
        val cardCommonOffset = getResDimenPixel(DimenIds.back_reward_card_m_h)
        val cardFirstOffset = if (cards.size > 2) cardCommonOffset else cardCommonOffset / 2
        val cardLastOffset = if (cards.size > 2) cardCommonOffset else cardCommonOffset / 2

        with(cs) {
            val firstCardId = cards.first().id
            setRotation(firstCardId, this@NorsaVelDialog.getResFloat(FloatIds.back_reward_card_first_rotation))
            setMargin(firstCardId, ConstraintSet.TOP, this@NorsaVelDialog.getResDimenPixel(DimenIds.back_reward_card_m_t))
            setMargin(firstCardId, ConstraintSet.RIGHT, cardFirstOffset)

            val lastCardId = cards.last().id
            setRotation(lastCardId, this@NorsaVelDialog.getResFloat(FloatIds.back_reward_card_last_rotation))
            setMargin(lastCardId, ConstraintSet.TOP, this@NorsaVelDialog.getResDimenPixel(DimenIds.back_reward_card_m_t))
            setMargin(lastCardId, ConstraintSet.LEFT, cardLastOffset)
        }
    }

    /**
     * Pinning both sides to the parent centers each card horizontally, and all tops align to
     * cardsAnchor, so the cards stack at one spot until applyFanLayout offsets the outer ones.
     */
    private fun constrainCards(cs: ConstraintSet) {
        cards.forEach { card ->
            cs.connect(card.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            cs.connect(card.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            cs.connect(card.id, ConstraintSet.TOP, vb.cardsAnchor.id, ConstraintSet.TOP)
        }
    }

    private fun runCallback(callback: () -> Unit) {
        callback()
    }

    private fun findCard(reward: IdentifiedReward): RewardView<*> {
        // Matching uses the reward's equals, and the first equal card wins. If no card matches,
        // the !! throws NullPointerException.
        return cards.firstOrNull { it.reward == reward }!!
    }

    private fun flyRewardIcons(rewardType: RewardKind, card: RewardView<*>, count: Int, target: View, onEnd: () -> Unit) {
        val viewContentPosition = ViewUtils.getViewContentPosition(card.icon)
        // Center of the card icon: a content x of 40 with width 60 gives 70.
        val positionX = (viewContentPosition[0] + (card.icon.width / 2f))
        val positionY = (viewContentPosition[1] + (card.icon.height / 2f))

        val views = createIconViews(card.iconRes, count, positionX, positionY, card.icon.width, card.icon.height)
        views.forEach { vb.root.addView(it) }
        // The animation is posted so it starts after the new views have been added, on a later
        // pass of the queue.
        vb.root.post { startFlyAnimation(target, views, rewardType, onEnd) }
    }

    private fun startFlyAnimation(target: View, list: List<View>, rewardType: RewardKind, onEnd: () -> Unit) {
        // The list is reversed before it is handed over. The adapter sends each item's end and the
        // set's start to the presenter, and sends the set's end to onEnd.
        val flySettings = CardFlyAnimator.FlySettings(target, list.reversed(), object : FlyAnimationAdapter() {
            override fun itemFlyEnded(position: Int, size: Int) = presenter.onRewardIconFlyEnd(rewardType, position, size)

            override fun setEnded() = onEnd()

            override fun setStarted() = presenter.onRewardIconsSetFlyStart()
        })

        // All durations are in milliseconds.
        flySettings.flyDuration = 1000L
        flySettings.firstItemDelay = 100L
        flySettings.fadeOutDuration = 20L

        CardFlyAnimator().animateFlyToTarget(flySettings)
    }

    private fun createIconViews(
        iconRes: Int,
        count: Int,
        cx: Float,
        cy: Float,
        width: Int,
        height: Int,
    ): List<View> {
        // Turns the center back into a top-left corner: a cx of 70 with width 60 gives an x of 40.
        // Every copy is stacked at the same spot.
        val x = cx - width / 2f
        val y = cy - height / 2f
        return (0 until count).map { createIconView(iconRes, x, y, width, height) }
    }

    private fun createIconView(iconRes: Int, x: Float, y: Float, width: Int, height: Int): View {
        return ImageView(context).apply {
            setImageResource(iconRes)
            layoutParams = ConstraintLayout.LayoutParams(width, height)
            // Each copy starts fully transparent, so it is hidden until the fly animator changes
            // its alpha.
            alpha = 0f
            this.x = x
            this.y = y
        }
    }

    private fun updateChestVisibility(mode: ContentReward) {
        // The when is used as a value and has no else branch, so any new ContentReward subtype
        // must be handled here for the code to compile.
        vb.chest.visibility = when (mode) {
            is VipReward, is EmptyRewardA -> View.INVISIBLE
            is EmptyRewardB -> View.VISIBLE
        }
    }

    private fun setTitleForMode(mode: ContentReward) {
        when (mode) {
            is VipReward -> vb.title.setText(StringResourceIds.churn_offer_reward_title)
            is EmptyRewardA, is EmptyRewardB -> {}
        }
    }

    private fun setMultiplier(reward: MultiplierReward) {
        vb.multiplierLabel.multiplier = reward.multiplier.ratio
    }

    private fun createCard(reward: IdentifiedReward): RewardView<*> {
        // Exhaustive like updateChestVisibility. Every card view is built with cardsContainer as
        // its parent, which is where layoutCards constrains it.
        return when (reward) {
            is TypedValueReward -> CountRewardView(reward, vb.cardsContainer)
            is IconValueReward -> ImageRewardView(reward, vb.cardsContainer)
            is MultiplierReward -> MultiplierRewardView(reward, vb.cardsContainer)
        }
    }

    /**
     * The unused View parameter lets this function serve as a click listener through the function
     * reference in onViewCreated.
     */
    private fun handleGetClick(ignored: View) {
        presenter.onGetClick()
    }

    private fun handleBgClick(ignored: View) {
        presenter.onBgClick()
    }

    companion object {
        /**
         * The keys must match the ones read in onCreate. JvmStatic exposes this function as a
         * static method to Java callers.
         */
        @JvmStatic
        fun createBundle(
            rewards: ArrayList<IdentifiedReward>,
            mode: ContentReward,
        ) = Bundle().apply {
            putSerializable("rewards", rewards)
            putSerializable("mode", mode)
        }
    }
}
