/*
 * Shows a tournament reward as a full-screen, non-cancelable dialog with two cards, coins and
 * magnets, then flies reward icons from a card to the top bar's coin view. The reward travels in
 * the fragment arguments from createBundle to onCreate, which builds an injected presenter from it
 * and the lifecycle scope. Once onViewCreated attaches this view, the presenter drives the
 * sequence through the RewardMvpView methods, and most of them take an onEnd callback that fires
 * when their transition or fly animation finishes, so the presenter can chain steps. init must run
 * before showCards, hideCards, floatCards or startRewardIconsFly, because those read the lateinit
 * cards list.
 */
package app.injection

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
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.leaderboard.TournamentReward
import app.di.data.TournamentComponent
import app.di.providers.RewardModule
import app.tournament.Dimen
import app.tournament.TournamentNumbers
import app.tournament.TournamentResources
import app.ui.binding3.BrineTixCardBinding
import app.ui.tournament.TournamentRewardBinding
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.ViewIdResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixTransitions
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import com.rentania.utils.ViewUtils
import com.rentania.utils.getResDimen
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResFloat
import com.rentania.utils.runOnPreDraw
import javax.inject.Inject

class TournamentRewardDialog : BaseDialogFragment(), RewardMvpView {
    companion object {
        @JvmStatic
        fun createBundle(reward: TournamentReward): Bundle {
            // The key written here must match the one read in onCreate.
            return Bundle().apply {
                putSerializable("tournament_reward", reward)
            }
        }
    }

    /**
     * Set by inject in onCreate, so it is usable from onViewCreated onward.
     */
    @Inject
    lateinit var presenter: RewardView

    private lateinit var binding: TournamentRewardBinding

    /**
     * One animator is shared by every card's float and is cancelled in onDestroyView.
     */
    private val cardFloater = BrineTixAnimator()

    /**
     * Assigned by init in a fixed order: index 0 is coins and index 1 is magnets. layoutCards
     * relies on exactly these two indices.
     */
    private lateinit var cards: List<RewardIconView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, TournamentResources.TournamentRewardTheme)

        // requireArguments throws when no arguments were set, and a missing entry fails the
        // non-null cast.
        val reward = requireArguments().getSerializable("tournament_reward") as TournamentReward
        // The application context must implement TournamentComponent, otherwise this cast throws
        // ClassCastException.
        val component = requireContext().applicationContext as TournamentComponent
        component.createTournamentRewardComponent(
            RewardModule(
                this.lifecycleScope,
                reward
            )
        ).inject(this)

        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // exit.
        isCancelable = false
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = TournamentRewardBinding.inflate(inflater, container, false);
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached after the binding exists, because the presenter may call init and the other
        // view methods right away.
        presenter.attachView(this)

        binding.rewardButton.setOnClickListener { presenter.onGetRewardClick() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        // Stops the float animation so it does not keep running on views that have been torn down.
        cardFloater.cancel()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getDialogName(): String {
        return "TournamentReward"
    }

    override fun playOpenSound() {
        // no sound
    }

    override fun playCloseSound() {
        // no sound
    }

    override fun setBgVisibility(isVisible: Boolean, onEnd: () -> Unit) {
        val bgVisibilityTransition = BrineTixTransitions.getBgVisibilityTransition(binding.background)
        bgVisibilityTransition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd()
            }
        })

        // beginDelayedTransition must come before the visibility change so the transition records
        // both the start and end states. If the order is swapped, the change is not animated.
        TransitionManager.beginDelayedTransition(binding.root, bgVisibilityTransition)

        binding.background.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun init(reward: TournamentReward, onEnd: () -> Unit) {
        // Cards are built detached, with attachToRoot false, and are only added to the root below.
        val cards = listOf<RewardIconView>(
            createCardView(RewardType.COINS, reward.coins.count),
            createCardView(RewardType.MAGNETS, reward.magnets.count)
        )
        cards.forEach {
            binding.root.addView(it.view)
            // Cards start invisible so showCards can animate them to visible.
            it.view.visibility = View.INVISIBLE
        }
        this.cards = cards

        // Must run after addView, since the ConstraintSet clone only sees views that are already
        // children.
        layoutCards()

        // Delays onEnd until the next pre-draw, so the cards are laid out before the presenter
        // moves on.
        binding.root.runOnPreDraw {
            onEnd()
        }
    }

    override fun showCards(onEnd: () -> Unit) {
        val offset = getResDimen(DimenResourceIds.game_reward_card_show_translation)

        // The transition reports each card's position and the card count to the presenter as that
        // card appears.
        val transition = BrineTixTransitions.getCardsShowTransition(
            cards.map { it.view },
            offset
        ) { position: Int, size: Int ->
            presenter.onCardShow(position, size)
        }
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd()
            }
        })

        TransitionManager.beginDelayedTransition(binding.root, transition)

        cards.forEach { it.view.visibility = View.VISIBLE }
    }

    /**
     * There is no onEnd here; the presenter learns progress only through onCardHide for each card.
     */
    override fun hideCards() {
        val transition = BrineTixTransitions.getCardsHideTransition(
            cards.map { it.view }
        ) { position: Int, size: Int ->
            presenter.onCardHide(position, size)
        }

        TransitionManager.beginDelayedTransition(binding.root, transition)

        cards.forEach { it.view.visibility = View.INVISIBLE }
    }

    override fun setRewardBtnEnabled(isEnabled: Boolean) {
        binding.rewardButton.setEnabled(isEnabled)
    }

    override fun startRewardIconsFly(type: RewardType, onEnd: () -> Unit) {
        // first throws if no card has this type. After init, both types are present.
        val rewardCard = cards.first { it.type == type }
        val startPosition = ViewUtils.getViewContentPosition(rewardCard.vb.rewardIcon)
        // The start point is the centre of the card's icon. For example, a position of (100, 200)
        // with an 80x80 icon gives (140, 240).
        val flyIcons = createFlyIcons(
            type = type,
            count = 3,
            x = startPosition[0] + rewardCard.vb.rewardIcon.width / 2f,
            y = startPosition[1] + rewardCard.vb.rewardIcon.height / 2f,
        )

        flyIcons.forEach { binding.root.addView(it) }

        // Throws if the activity has no top bar fragment. A null coinView fails later, inside the
        // posted block.
        val topBar = requireFragmentActivity().topBarFragment!!
        val target = topBar.coinView
        // Posting defers the animation until after the root has handled the icons just added.
        binding.root.post {
            // The icons are handed over in reverse order of creation.
            val settings = CardFlyAnimator.FlySettings(target!!, flyIcons.reversed(), object : FlyAnimationAdapter() {
                override fun itemFlyEnded(position: Int, size: Int) {
                    presenter.onRewardIconFlyEnd(position, size)
                }

                override fun setEnded() {
                    onEnd()
                }

                override fun setStarted() {
                    presenter.onRewardIconsSetFlyStart()
                }
            }).apply {
                // Durations and delays are in milliseconds.
                flyDuration = 1000L
                firstItemDelay = 100L
                fadeOutDuration = 20L
            }
            val animator = CardFlyAnimator()
            animator.animateFlyToTarget(settings)
        }
    }

    override fun showControls(onEnd: () -> Unit) {
        val transition = BrineTixTransitions.getControlJumpTransition(binding.rewardShimmer)
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd()
            }
        })
        TransitionManager.beginDelayedTransition(binding.root, transition)
        binding.rewardShimmer.visibility = View.VISIBLE
    }

    override fun hideControls(onEnd: () -> Unit) {
        // The listener is put on the set, so onEnd fires when the set's transitions end.
        val transitionSet = TransitionSet()
        transitionSet.addTransition(BrineTixTransitions.getControlJumpTransition(binding.rewardButton))
        transitionSet.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd()
            }
        })

        TransitionManager.beginDelayedTransition(binding.root, transitionSet)

        binding.rewardButton.visibility = View.INVISIBLE
    }

    override fun floatCards() {
        // The same offset is applied to every card.
        val translationY = getResDimen(DimenResourceIds.game_reward_card_float_translation_y)
        cards.forEach { cardFloater.floatCard(it.view, translationY) }
    }

    override fun startClaimShimmer() {
        binding.rewardShimmer.startShimmerAnimation()
    }

    override fun exit() {
        close()
    }

    private fun createCardView(type: RewardType, amount: Int): RewardIconView {
        val vb = BrineTixCardBinding.inflate(layoutInflater, binding.root, false)
        return RewardIconView(type, amount, vb)
    }

    /**
     * All icons start at the same point, stacked on top of each other. With a 40 px icon size,
     * centre (140, 240) becomes a top-left of (120, 220).
     */
    private fun createFlyIcons(type: RewardType, count: Int, x: Float, y: Float): List<View> {
        val iconSize = getResDimenPixel(DimenResourceIds.game_reward_card_fly_icon_size)
        val startX = x - iconSize / 2f
        val startY = y - iconSize / 2f

        return (0 until count).map { createRewardIcon(type, iconSize, startX, startY) }
    }

    private fun createRewardIcon(type: RewardType, size: Int, x: Float, y: Float): View {
        // Inflating with the root as parent gives ConstraintLayout params, which makes the cast
        // below work.
        val view = layoutInflater.inflate(ViewIdResources.game_reward_fly_icon, binding.root, false) as ImageView
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = size
        layoutParams.height = size

        // Icons start fully transparent and are positioned through translation rather than
        // constraints.
        view.alpha = 0f
        view.translationX = x
        view.translationY = y

        // The when covers both RewardType values and returns the same view once its image is set.
        return when (type) {
            RewardType.COINS -> {
                view.setImageResource(DrawableResourceIds.coin_border)
                view
            }

            RewardType.MAGNETS -> {
                view.setImageResource(DrawableResourceIds.magnet_border)
                view
            }
        }
    }

    // Pins each card above the shimmer, then offsets and tilts it so the two cards overlap.
    private fun layoutCards() {
        // The clone copies the constraints of the existing children, so the cards keep everything
        // else they already had.
        val set = ConstraintSet()
        set.clone(binding.root)

        cards.forEachIndexed { i, card ->
            set.connect(card.id, LEFT, PARENT_ID, LEFT)
            set.connect(card.id, RIGHT, PARENT_ID, RIGHT)
            set.connect(card.id, TOP, PARENT_ID, TOP)
            set.connect(card.id, BOTTOM, binding.rewardShimmer.id, TOP)

            // Card 0 gets no left margin and card 1 gets tournament_reward_card_m, which shifts
            // the magnets card to the right.
            set.setMargin(card.id, LEFT, getCardMarginStart(i))
            // The top margins mirror the left ones: card 0 is pushed down and card 1 is not.
            set.setMargin(card.id, TOP, getCardMarginTop(i))

            // The cards tilt in opposite directions by the same amount, for example -8 and 8
            // degrees for a value of 8.
            set.setRotation(card.id, getCardRotation(i))
        }

        // The constraints take effect only once applyTo runs.
        set.applyTo(binding.root)
    }

    /**
     * Only indices 0 and 1 are valid, so a third card would throw IllegalArgumentException here
     * and in the two methods below.
     */
    private fun getCardMarginStart(i: Int): Int {
        return when (i) {
            0 -> 0
            1 -> getResDimenPixel(Dimen.tournament_reward_card_m)
            else -> throw IllegalArgumentException()
        }
    }

    private fun getCardMarginTop(i: Int): Int {
        return when (i) {
            0 -> getResDimenPixel(Dimen.tournament_reward_card_m)
            1 -> 0
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The configured rotation is negated for the first card, giving the two cards mirrored tilts.
     */
    private fun getCardRotation(i: Int): Float {
        return when (i) {
            0 -> -getResFloat(TournamentNumbers.tournament_reward_card_rotation)
            1 -> getResFloat(TournamentNumbers.tournament_reward_card_rotation)
            else -> throw IllegalArgumentException()
        }
    }
}
