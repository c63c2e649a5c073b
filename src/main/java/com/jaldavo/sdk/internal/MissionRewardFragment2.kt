/*
 * Runs a full-screen, non-cancelable reward dialog whose presenter drives every step through the
 * RewardScreen and NorsaVelView callbacks. onCreate reads the rewards and mode from the arguments
 * and builds a component that injects the presenter. onViewCreated attaches the presenter and
 * onDestroyView detaches it. Each animation method follows the same order: it starts a delayed
 * transition on the root, then changes visibility or translation so the change is animated, and
 * calls onEnd when the transition set finishes. Cards built by showRewardsAnimated collect in
 * rewardCards and are laid out with a ConstraintSet. Later they fly out of the open chest, or
 * copies of one card fly to the top-bar counter while progress is reported to the presenter.
 */
package com.jaldavo.sdk.internal

import ui.binding.back.NorsaVelFragmentBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import java.util.concurrent.TimeUnit
import app.di.norsavel.NorsaVelModule
import com.rentania.mpuzzle.android.game.fragments.dialog.norsavel.NorsaVelPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.norsavel.NorsaVelView
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import app.reward.ui.MultiplierRewardView

/**
 * Экран отображения наград.
 *
 * Отвечает за:
 * - создание и анимацию карт наград,
 * - отображение множителя и описания,
 * - обработку нажатий на кнопку и на корневой контейнер,
 * - запуск анимаций и уведомление об их завершении.
 */
class MissionRewardFragment2 : BaseDialogFragment(), RewardScreen, NorsaVelView {

    /**
     * Set by component.inject in onCreate, so it must not be read before onCreate has run.
     */
    lateinit var presenter: NorsaVelPresenter

    /**
     * Assigned in createContentView; any view method called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vb: NorsaVelFragmentBinding

    /**
     * Filled by showRewardsAnimated with += so repeated calls append rather than replace; list
     * order decides which cards count as first and last in applyCardRotations.
     */
    private val rewardCards = ArrayList<RewardViewHolder<*>>()

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun shouldDimBackground(): Boolean {
        return false
    }

    /**
     * Настраивает заголовок, сундук, множитель и описание по списку наград и режиму.
     */
    override fun showRewards(rewards: List<NorsaVel>, mode: NorsaVelMode) {
        bindTitle(mode)
        updateChestVisibility(mode)
        // Only the first MultiplierReward is used; without one the title and chest are still set,
        // but the multiplier label and description keep their previous content.
        val multiplier = rewards
            .filterIsInstance<MultiplierReward>()
            .firstOrNull()

        if (multiplier == null) {
            return
        }

        bindMultiplier(multiplier)
        bindDescription(multiplier, mode)
    }

    /**
     * Плавно показывает или скрывает верхнюю панель.
     */
    override fun setVisibleAnimated(isVisible: Boolean, onEnd: () -> Unit) {
        val transition: Transition = Fade()
        transition.addTarget(vb.topBar.root)
        transition.doOnTransitionEnd(onEnd)

        // The delayed transition must begin before the visibility change below so that the change
        // is captured and animated; every animation method here keeps this order.
        TransitionManager.beginDelayedTransition(vb.root, transition)
        vb.topBar.root.isVisible = isVisible
    }

    override fun setInteractionEnabled(isEnabled: Boolean) {
        // A disabled root no longer fires its click listener, which is what routes taps to
        // onAdDismissed; getButton keeps its own enabled state.
        vb.root.isEnabled = isEnabled
    }

    /**
     * Плавно показывает заголовок, сундук, кнопку, множитель и описание.
     */
    override fun animateOut(onEnd: () -> Unit) {
        val transitionSet = TransitionSet().apply {
            addTransition(
                RewardTransitions.fade(
                    vb.title,
                    vb.shine,
                    vb.chest,
                    vb.getButton,
                    vb.multiplierLabel,
                    vb.description,
                )
            )
            doOnTransitionEnd(onEnd)
        }

        TransitionManager.beginDelayedTransition(vb.root, transitionSet)

        // Setting the views visible after beginDelayedTransition makes the fade run from hidden to
        // shown.
        vb.title.isVisible = true
        vb.shine.isVisible = true
        vb.chest.isVisible = true
        vb.getButton.isVisible = true
        vb.multiplierLabel.isVisible = true
        vb.description.isVisible = true
    }

    /**
     * Скрывает открытый сундук, его сияние, подсказку и карты наград.
     */
    override fun animateIn(onEnd: () -> Unit) {
        val transitionSet = TransitionSet().apply {
            addTransition(
                RewardTransitions.disappear(
                    vb.touchToContinue,
                    vb.chestOpen,
                    vb.chestShine,
                )
            )

            // Each card gets its own disappear transition inside the set, so all cards vanish
            // together with the chest views.
            rewardCards.forEach { reward ->
                addTransition(
                    RewardTransitions.disappear(reward.view)
                )
            }

            // The listener sits on the whole set, so onEnd runs once, after every child transition
            // has ended.
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    runCallback(onEnd)
                }
            })
        }

        TransitionManager.beginDelayedTransition(vb.root, transitionSet)

        // INVISIBLE rather than GONE keeps each view's space in the layout, so other views stay
        // where they are while these fade.
        vb.touchToContinue.visibility = View.INVISIBLE
        vb.chestOpen.visibility = View.INVISIBLE
        vb.chestShine.visibility = View.INVISIBLE

        rewardCards.forEach { reward ->
            reward.view.visibility = View.INVISIBLE
        }
    }

    /**
     * Скрывает тексты и кнопку и опускает закрытый сундук до уровня открытого.
     */
    override fun showLoading(onEnd: () -> Unit) {
        val transitionSet = TransitionSet().apply {
            addTransition(
                RewardTransitions.fade(
                    vb.title,
                    vb.shine,
                    vb.getButton,
                    vb.multiplierLabel,
                    vb.description,
                )
            )
            addTransition(
                RewardTransitions.translate(vb.chest)
            )

            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    runCallback(onEnd)
                }
            })
        }

        TransitionManager.beginDelayedTransition(vb.root, transitionSet)

        // These views hide while the chest, which is not in this list, stays visible and only
        // moves.
        vb.title.visibility = View.INVISIBLE
        vb.shine.visibility = View.INVISIBLE
        vb.getButton.visibility = View.INVISIBLE
        vb.multiplierLabel.visibility = View.INVISIBLE
        vb.description.visibility = View.INVISIBLE

        // Uses laid-out positions: with chestOpen.bottom 900 and chest.bottom 800 the offset is
        // 100, so the closed chest moves down 100 px until its bottom lines up with the open
        // chest's.
        val offset = vb.chestOpen.bottom - vb.chest.bottom
        vb.chest.translationY = offset.toFloat()
    }

    /**
     * Создаёт карты наград, расставляет их скрытыми и вызывает onEnd после разметки.
     */
    override fun showRewardsAnimated(
        rewards: List<NorsaVel>,
        mode: NorsaVelMode,
        onEnd: () -> Unit
    ) {
        // Each controller builds its view inside cardsContainer; the new cards are appended after
        // any existing ones.
        rewardCards += rewards.map { reward -> createCardController(reward) }
        // Constraints are applied while the cards are still visible; only the visibility change
        // follows.
        animateCardsLayout()

        // Cards stay hidden here so that animateReset can later animate them from INVISIBLE to
        // VISIBLE.
        rewardCards.forEach { reward ->
            reward.view.visibility = View.INVISIBLE
        }

        // Posting defers onEnd until after the current message, giving the new cards a layout pass
        // before the next step reads their positions.
        vb.root.post {
            runCallback(onEnd)
        }
    }

    override fun closeScreen() {
        close()
    }

    override fun showError() {
        ToastHelper.show(context, R.string.common_error_message)
    }

    override fun setLoaderVisible(isVisible: Boolean) {
        vb.loading.root.isVisible = isVisible
    }

    /**
     * Заменяет закрытый сундук открытым с сиянием.
     */
    override fun openChest(onEnd: () -> Unit) {
        val transitionSet = TransitionSet().apply {
            addTransition(
                RewardTransitions.chestOpening(
                    vb.chest,
                    vb.chestOpen,
                    vb.chestShine,
                )
            )
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    runCallback(onEnd)
                }
            })
        }

        TransitionManager.beginDelayedTransition(vb.root, transitionSet)

        // The closed chest hides while the open chest and its shine appear, all under one
        // chestOpening transition.
        vb.chest.visibility = View.INVISIBLE
        vb.chestOpen.visibility = View.VISIBLE
        vb.chestShine.visibility = View.VISIBLE
    }

    /**
     * Показывает значение счётчика в верхней панели.
     */
    override fun setProgress(progress: Int) {
        vb.topBar.coinsLayout.value.text = progress.toString()
    }

    /**
     * Показывает карты наград, вылетающие из открытого сундука, и подсказку.
     */
    override fun animateReset(onEnd: () -> Unit) {
        val transitionSet = TransitionSet().apply {
            // Start point is the bottom-right corner of the open chest: x 100, width 200, y 300,
            // height 150 gives (300, 450). The values are truncated by toInt and computed once for
            // all cards.
            val startPosition = Position(
                (vb.chestOpen.x + vb.chestOpen.getWidthF()).toInt(),
                (vb.chestOpen.y + vb.chestOpen.getHeightF()).toInt()
            )

            rewardCards.forEach { reward ->
                addTransition(
                    RewardTransitions.flyFrom(reward.view, startPosition)
                )
            }

            addTransition(RewardTransitions.fade(vb.touchToContinue))
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    runCallback(onEnd)
                }
            })
        }

        TransitionManager.beginDelayedTransition(vb.root, transitionSet)

        // Making the cards visible after the transition has begun lets flyFrom animate each card
        // in from startPosition.
        rewardCards.forEach { reward ->
            reward.view.visibility = View.VISIBLE
        }

        vb.touchToContinue.visibility = View.VISIBLE
    }

    /**
     * Читает награды и режим из аргументов и внедряет зависимости.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys must match argsFactory; a missing key gives null, and the cast then throws.
        val rewards = requireArguments().getSerializable("rewards") as ArrayList<NorsaVel>
        val mode = requireArguments().getSerializable("mode") as NorsaVelMode
        // The application context must implement NorsaVelComponentProvider, otherwise this cast
        // throws ClassCastException.
        val component = (requireContext().applicationContext as NorsaVelComponentProvider)
            .createNorsaVelComponent(NorsaVelModule(createRouter(this), rewards, mode))
        // Injection fills presenter, which onViewCreated needs afterwards.
        component.inject(this)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // The root is not attached to container here; it is only returned.
        vb = NorsaVelFragmentBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter stops holding this view once
        // the binding's views are gone.
        presenter.detachView()
    }

    /**
     * Запрещает отмену диалога, привязывает presenter и слушатели нажатий.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With isCancelable false, the back button and outside touches do not dismiss the dialog;
        // it closes through closeScreen.
        isCancelable = false
        // Attached only after the views exist, because presenter callbacks touch vb immediately.
        presenter.attachView(this)

        vb.getButton.setOnClickListener { clicked ->
            onRewardButtonClick(clicked)
        }

        vb.root.setOnClickListener { clicked ->
            onRootClick(clicked)
        }
    }

    override fun getScreenName(): String {
        return "MissionReward"
    }

    /**
     * Every card is centred between the parent's left and right edges with its top at cardsAnchor,
     * so all cards overlap until applyCardRotations offsets the first and last.
     */
    private fun constrainCards(constraints: ConstraintSet) {
        rewardCards.forEach { reward ->
            constraints.apply {
                connect(reward.viewId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                connect(reward.viewId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                connect(reward.viewId, ConstraintSet.TOP, vb.cardsAnchor.id, ConstraintSet.TOP)
            }
        }
    }

    private fun createCardView(
        @DrawableRes reward: Int,
        startX: Float,
        startY: Float,
        width: Int,
        height: Int
    ): View {
        // Each copy starts fully transparent at an absolute x/y, independent of constraints.
        return ImageView(context).apply {
            setImageResource(reward)
            layoutParams = ConstraintLayout.LayoutParams(width, height)
            alpha = 0f
            x = startX
            y = startY
        }
    }

    // Создаёт count копий изображения карты с центром в точке (startX, startY).
    private fun createCardViews(
        @DrawableRes reward: Int,
        count: Int,
        startX: Float,
        startY: Float,
        width: Int,
        height: Int
    ): List<View> {
        // Shifts the centre point to a top-left corner: startX 500 with width 120 gives x 440.
        // Every copy gets the same position.
        val x = startX - (width / 2f)
        val y = startY - (height / 2f)
        // A count of 0 yields an empty list, so no views are added.
        return (0 until count).map { createCardView(reward, x, y, width, height) }.toList()
    }

    private fun applyCardRotations(constraints: ConstraintSet) {
        // With zero or one card nothing is rotated or offset.
        if (rewardCards.size <= 1) {
            return
        }

        // Two cards share half the offset; a 40 px dimension becomes 20 px each. With three or
        // more cards, only the outer two are rotated and the middle ones stay centred.
        var maxHorizontalOffset = getDimensionPixel(R.dimen.back_reward_card_m_h)
        if (rewardCards.size == 2) {
            maxHorizontalOffset /= 2
        }

        val first = rewardCards.first()
        constraints.apply {
            setRotation(first.viewId, getInteger(R.integer.back_reward_card_first_rotation).toFloat())
            setMargin(first.viewId, ConstraintSet.TOP, getDimensionPixel(R.dimen.back_reward_card_m_t))
            // The right margin pushes the first card left of centre, and the left margin below
            // pushes the last card right.
            setMargin(first.viewId, ConstraintSet.RIGHT, maxHorizontalOffset)
        }

        val last = rewardCards.last()
        constraints.apply {
            setRotation(last.viewId, getInteger(R.integer.back_reward_card_last_rotation).toFloat())
            setMargin(last.viewId, ConstraintSet.TOP, getDimensionPixel(R.dimen.back_reward_card_m_t))
            setMargin(last.viewId, ConstraintSet.LEFT, maxHorizontalOffset)
        }
    }

    private fun playCardFlight(
        rewardType: RewardType,
        card: RewardViewHolder<*>,
        count: Int,
        target: View,
        onEnd: () -> Unit,
    ) {
        // The flight starts at the card's centre: a location x of 200 with width 100 gives startX
        // 250.
        val location = getViewLocation(card.createView())
        val startX = location[0] + (card.createView().width / 2f)
        val startY = location[1] + (card.createView().height / 2f)
        val rewards = createCardViews(
            card.type,
            count,
            startX,
            startY,
            card.createView().width,
            card.createView().height
        )
        // Copies are added to the root rather than cardsContainer, so their coordinates are
        // relative to the whole screen.
        rewards.forEach { reward -> vb.root.addView(reward) }

        // Posting lets the added copies go through layout before the flight starts.
        vb.root.post {
            startCardFlight(target, rewards, this, rewardType, onEnd)
        }
    }

    private fun startCardFlight(
        target: View, rewards: List<View>,
        dw: MissionRewardFragment2, n: RewardType, onEnd: () -> Unit
    ) {
        val settings =
            CardFlyAnimator.FlySettings(
                target,
                rewards.toMutableList(),
                object : FlyAnimationAdapter() {
                    override fun onCardProgress(currentFrame: Int, totalFrames: Int) {
                        // Each frame reports the reward type and the frame counts to the
                        // presenter, for example so the counter can update while cards arrive.
                        dw.presenter.onRewardEarned(n, currentFrame, totalFrames)
                    }

                    override fun onFinished() {
                        onEnd.invoke()
                    }

                    override fun onCancelled() {
                        dw.presenter.onAdLoaded()
                    }
                }
            ).apply {
                duration = 1000
                staggerInterval = 100
                fadeOutDuration = 20
            }

        CardFlyAnimator().runAnimations(settings)
    }

    private fun createCardController(reward: NorsaVel): RewardViewHolder<*> {
        // A when used as an expression must cover every NorsaVel subtype, so a new subtype needs
        // a branch here.
        return when (reward) {
            is RewardValue -> RewardValueViewHolder(reward, vb.cardsContainer)
            is MultiplierReward -> MultiplierRewardView(
                reward,
                vb.cardsContainer
            )
            is IconValueItem -> RewardItemView(reward, vb.cardsContainer)
        }
    }

    private fun animateCardsLayout() {
        val constraints = ConstraintSet().apply {
            clone(vb.cardsContainer)
            constrainCards(this)
            applyCardRotations(this)
        }
        constraints.applyTo(vb.cardsContainer)
    }

    private fun findCardFor(reward: NorsaVel): RewardViewHolder<*> {
        // Matches by equals and throws NullPointerException when no card matches, so showReward
        // needs showRewardsAnimated to have created a card for that reward first.
        return rewardCards.firstOrNull { card -> card.reward == reward }!!
    }

    private fun updateChestVisibility(mode: NorsaVelMode) {
        // Only ChestRewardMode shows the closed chest; the other modes keep its space but hide it.
        val visible = when (mode) {
            is VipMessageState, is PlainRewardMode -> false
            is ChestRewardMode -> true
        }

        vb.chest.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Only VipMessageState changes the title; the other modes keep the title set in the layout.
     */
    private fun bindTitle(mode: NorsaVelMode) {
        when (mode) {
            is VipMessageState -> vb.title.setText(
                R.string.churn_offer_reward_title
            )

            is ChestRewardMode -> Unit
            is PlainRewardMode -> Unit
        }
    }

    private fun bindMultiplier(reward: MultiplierReward) {
        vb.multiplierLabel.setMultiplier(reward.boost.multiplier)
    }

    private fun bindDescription(
        reward: MultiplierReward,
        mode: NorsaVelMode,
    ) {
        // toHours truncates: 5,400,000 ms (1.5 h) gives 1.
        val hours = TimeUnit.MILLISECONDS.toHours(reward.boost.duration)
        when (mode) {
            is VipMessageState -> {
                // When showVipMessage is true, a fixed string is shown and the multiplier and
                // hours are not used.
                val text = if (mode.showVipMessage) {
                    stringOf(R.string.churn_offer_reward_description_vip)
                } else {
                    formattedStringOf(
                        R.string.back_reward_description,
                        reward.boost.multiplier,
                        hours,
                    )
                }
                vb.description.text = text
            }

            is ChestRewardMode -> Unit
            is PlainRewardMode -> Unit
        }
    }

    private fun runCallback(function: () -> Unit) {
        function.invoke()
    }

    private fun onRewardButtonClick(view: View) {
        presenter.onAdClicked()
    }

    private fun onRootClick(view: View) {
        presenter.onAdDismissed()
    }

    /**
     * Запускает полёт копий карты награды к иконке счётчика в верхней панели.
     */
    override fun showReward(reward: RewardValue, onEnd: () -> Unit) {
        val rewardType = reward.type
        val rewardValue = reward.value
        val rewardCard = findCardFor(reward)
        // Caps the number of flying copies: a count of 20 gives 8, and 3 gives 3.
        val rewardsCount = minOf(rewardValue.count, MAX_FLIGHT_COUNT)
        // The copies fly toward the coin icon, the same layout whose value setProgress updates.
        val topBarIco = vb.topBar.coinsLayout.icon
        playCardFlight(
            rewardType,
            rewardCard,
            rewardsCount,
            topBarIco,
            onEnd
        )
    }

    companion object {
        /**
         * Создаёт аргументы фрагмента с наградами и режимом показа.
         */
        fun argsFactory(
            rewards: ArrayList<NorsaVel>,
            mode: NorsaVelMode,
        ): Bundle = bundleOf(
            "rewards" to rewards,
            "mode" to mode,
        )

        private const val MAX_FLIGHT_COUNT = 8
    }
}
