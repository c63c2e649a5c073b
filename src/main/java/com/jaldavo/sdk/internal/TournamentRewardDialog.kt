/*
 * Shows a tournament rank reward in a full-screen dialog that can't be cancelled, as two tilted
 * cards (coins and magnets) that are shown, hidden, floated and turned into flying icons. onCreate
 * reads the reward from the arguments and injects the presenter. onViewCreated attaches the
 * presenter with this dialog as its AdController and sends reward-button clicks to it. Most
 * AdController overrides start a delayed transition on the root layout before changing a
 * visibility, so the change is animated; many then invoke their onEnd callback when the transition
 * ends. The cards list is only set in reward(), so showAd, adLoaded, rewardShown and adOpened need
 * reward() to have run first.
 */
package com.jaldavo.sdk.internal

import app.ui.binding3.BrineTixCardBinding
import app.ui.tournament.TournamentRewardBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import com.evrito.feature.sollavex.presentation.reward.RewardPresenterFactory
import app.di.providers.RewardModule

internal class TournamentRewardDialog : BaseDialogFragment(), AdController {
    /**
     * Filled by inject(this) in onCreate, so it is ready before onViewCreated and onDestroyView
     * use it.
     */
    lateinit var presenter: RewardPresenter

    /**
     * One animator is shared by all cards, so the single cancel in onDestroyView stops every float
     * started in adOpened.
     */
    private val floatAnimator = CardFloatAnimator()

    private lateinit var vb: TournamentRewardBinding
    /**
     * Reading this before reward() assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var cards: List<RewardCard>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.TournamentRewardTheme)
        // The key must match createArguments; if the argument is missing, the cast to the non-null
        // RankReward throws.
        val reward = requireArguments().getSerializable("tournament_reward") as RankReward
        // The application context must implement TournamentComponentProvider, or this cast throws
        // ClassCastException.
        val context = requireContext().applicationContext
        (context as TournamentComponentProvider)
            .provideComponent(
                RewardModule(
                    coroutineScope(),
                    reward,
                ),
            ).inject(this)
        // Back presses and outside touches do not dismiss the dialog, so it closes through
        // closeScreen.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter and stops the card floats once the views they drive are gone.
        presenter.release()
        floatAnimator.cancel()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // vb was assigned in createContentView, which has to run before this method for the button
        // lookup to work.
        presenter.attach(this)
        vb.rewardButton.setOnClickListener { presenter.onRewardClick() }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): View {
        vb = TournamentRewardBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun displayName(): String = "TournamentReward"

    override fun fullscreen(): Boolean = true

    override fun loadFailed() {
        vb.rewardShimmer.startShimmerAnimation()
    }

    override fun reward(
        reward: RankReward,
        onEnd: () -> Unit,
    ) {
        // Order sets layout: index 0 (coins) gets the left slot and the negative tilt, index 1
        // (magnets) the right slot and the positive tilt.
        val cards =
            listOf(
                createCard(CardType.COINS, reward.coins.amount),
                createCard(CardType.MAGNETS, reward.magnets.amount),
            )

        for (it in cards) {
            vb.root.addView(it.view)
            // Cards start invisible so that rewardShown can animate them to VISIBLE.
            it.view.visibility = View.INVISIBLE
        }

        this.cards = cards
        layoutCards()

        vb.root.afterLayout { onEnd() }
    }

    override fun defaultPopup() {
    }

    override fun preparePopups() {
    }

    override fun placement(onEnd: () -> Unit) {
        // The transition must begin before the visibility change below, or the shimmer would
        // appear without animation.
        val transition = TransitionFactory.createFadeScaleSet(vb.rewardShimmer)
        transition.addListener(
            object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    onEnd()
                }
            },
        )
        TransitionManager.beginDelayedTransition(vb.root, transition)

        vb.rewardShimmer.visibility = View.VISIBLE
    }

    override fun enableAd(isEnabled: Boolean) {
        vb.rewardButton.isEnabled = isEnabled
    }

    override fun showAd(
        type: CardType,
        onEnd: () -> Unit,
    ) {
        // Throws NoSuchElementException if no card has this type; reward() creates one card of
        // each type.
        val card = cards.first { it.type == type }
        // Works out the card's centre in window coordinates, e.g. a 200x300 card at (100, 400)
        // gives a start point of (200, 550).
        val point = card.binding.cardView.locationInWindow
        val center = card.binding.cardView.width / 2f
        val shift = card.binding.cardView.height / 2f
        val flyIcons = createFlyIcons(type, amount = 3, fromX = point[0] + center, fromY = point[1] + shift)
        for (it in flyIcons) {
            vb.root.addView(it)
        }

        // Throws if the host activity has no top bar fragment; the icons fly to its coin icon
        // whatever the card type.
        val topBarFragment = hostActivity().getTopBarFragment()!!
        val target = topBarFragment.coinIconView
        // Posting delays the animation until after the icons just added have been attached and
        // laid out.
        vb.root.post {
            val settings =
                CardFlyAnimator.FlySettings(
                    target!!,
                    flyIcons.toList(),
                    object : FlyAnimationAdapter() {
                        override fun onAnimationEnd() {
                            onEnd()
                        }

                        override fun onAnimationStart() {
                            presenter.onAnimationStart()
                        }

                        override fun onAnimationProgress(
                            index: Int,
                            count: Int,
                        ) {
                            presenter.onAnimationProgress(index, count)
                        }
                    },
                )
            settings.duration = 1000
            settings.staggerInterval = 100
            settings.fadeOutDuration = 20
            CardFlyAnimator().runAnimations(settings)
        }
    }

    override fun placementShown(onEnd: () -> Unit) {
        val transitions = TransitionSet()
        // A set is built around the single fade-scale transition, and the end listener is attached
        // to the set.
        transitions.addTransition(TransitionFactory.createFadeScaleSet(vb.rewardButton))
        transitions.addListener(
            object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    onEnd()
                }
            },
        )
        TransitionManager.beginDelayedTransition(vb.root, transitions)

        vb.rewardButton.visibility = View.VISIBLE
    }

    override fun adLoaded() {
        // Hide transitions report each card's progress to the presenter as index and total.
        val transitions =
            TransitionFactory.createHideTransitions(
                views = cards.map { it.view },
                listener = { index, total -> presenter.onCardMoved(index, total) },
            )
        TransitionManager.beginDelayedTransition(vb.root, transitions)

        for (it in cards) {
            it.view.visibility = View.INVISIBLE
        }
    }

    override fun rewardShown(onEnd: () -> Unit) {
        // Cards slide in over this vertical translation while they turn VISIBLE, with progress
        // reported per card.
        val translateY = dimensionFloat(R.dimen.game_reward_card_show_translation)
        val transitions =
            TransitionFactory.createShowTransitions(
                views = cards.map { it.view },
                translationY = translateY,
                listener = { index, total -> presenter.onCardPlaced(index, total) },
            )
        transitions.addListener(
            object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    onEnd()
                }
            },
        )
        TransitionManager.beginDelayedTransition(vb.root, transitions)

        for (it in cards) {
            it.view.visibility = View.VISIBLE
        }
    }

    override fun adOpened() {
        // Each card floats by the same vertical offset until floatAnimator is cancelled.
        val floatTranslation = dimensionFloat(R.dimen.game_reward_card_float_translation_y)
        for (card in cards) {
            floatAnimator.startFloat(card.view, floatTranslation)
        }
    }

    override fun closeScreen() {
        close()
    }

    override fun showBanner(
        isVisible: Boolean,
        onEnd: () -> Unit,
    ) {
        val transition = TransitionFactory.createFadeTransition(vb.background)
        transition.addListener(
            object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    onEnd()
                }
            },
        )
        TransitionManager.beginDelayedTransition(vb.root, transition)
        // VISIBLE or INVISIBLE keeps the background's space in the layout in both states.
        vb.background.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun createCard(
        type: CardType,
        amount: Int,
    ): RewardCard {
        // The root is passed so the card gets parent layout params, but it is not attached;
        // reward() adds it.
        val cardBinding = BrineTixCardBinding.inflate(layoutInflater, vb.root, false)
        return RewardCard(type, amount, cardBinding)
    }

    private fun createFlyIcon(
        type: CardType,
        size: Int,
        fromX: Float,
        fromY: Float,
    ): View {
        // The cast to ConstraintLayout.LayoutParams holds because the root is a ConstraintLayout,
        // which ConstraintSet.clone in layoutCards also requires.
        val view =
            (layoutInflater.inflate(R.layout.game_reward_fly_icon, vb.root, false) as ImageView).apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = size
                    height = size
                }
                // Icons start fully transparent at the start point.
                alpha = 0f
                translationX = fromX
                translationY = fromY
                setImageResource(
                    when (type) {
                        CardType.COINS -> R.drawable.coin_border
                        CardType.MAGNETS -> R.drawable.magnet_border
                    },
                )
            }
        return view
    }

    private fun createFlyIcons(
        type: CardType,
        amount: Int,
        fromX: Float,
        fromY: Float,
    ): List<View> {
        // Example: with size 60 and a start point of (200, 550), each icon is translated to (170,
        // 520), which centres it on the point.
        val size = dimensionInt(R.dimen.game_reward_card_fly_icon_size)

        // Shift so that the icon's center lands on the given point
        val centeredX = fromX - size / 2f
        val centeredY = fromY - size / 2f
        // Every icon starts at the same position; they separate only when the animation runs.
        return List(amount) { createFlyIcon(type, size, centeredX, centeredY) }
    }

    // Places the cards side by side above the shimmer, each with its own margin and tilt
    private fun layoutCards() {
        // Cloning keeps the existing constraints of the other root children, and only the card
        // constraints are then changed.
        val constraint = ConstraintSet()
        constraint.clone(vb.root)

        cards.forEachIndexed { index, card ->
            constraint.connect(card.viewId, 1, 0, 1)
            constraint.connect(card.viewId, 2, 0, 2)
            constraint.connect(card.viewId, 3, 0, 3)
            constraint.connect(card.viewId, 4, vb.rewardShimmer.id, 3)

            // Giving card 0 an end margin and card 1 a start margin of the same size moves them
            // apart from the centre in opposite directions.
            constraint.setMargin(card.viewId, 1, startMarginFor(index))
            constraint.setMargin(card.viewId, 2, endMarginFor(index))
            constraint.setRotation(card.viewId, rotationFor(index))
        }

        constraint.applyTo(vb.root)
    }

    /**
     * Only indices 0 and 1 are handled, so a third card would make layoutCards throw
     * IllegalArgumentException.
     */
    private fun startMarginFor(index: Int): Int =
        when (index) {
            0 -> 0
            1 -> dimensionInt(R.dimen.tournament_reward_card_m)
            else -> throw IllegalArgumentException()
        }

    private fun endMarginFor(index: Int): Int =
        when (index) {
            0 -> dimensionInt(R.dimen.tournament_reward_card_m)
            1 -> 0
            else -> throw IllegalArgumentException()
        }

    private fun rotationFor(index: Int): Float =
        when (index) {
            // The two cards lean by the same angle in opposite directions.
            0 -> -resourceFloat(R.dimen.tournament_reward_card_rotation)
            1 -> resourceFloat(R.dimen.tournament_reward_card_rotation)
            else -> throw IllegalArgumentException()
        }

    companion object {
        /**
         * Writes the reward under the key that onCreate reads.
         */
        fun createArguments(reward: RankReward) =
            Bundle().apply {
                putSerializable("tournament_reward", reward)
            }
    }
}
