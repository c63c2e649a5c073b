/*
 * Full-screen dialog that shows reward cards, hides them, then flies icons from a card's reward
 * icon to the top bar's coin icon, with an injected presenter deciding each step. onCreate reads
 * the reward type and value from the arguments and injects the presenter through a component built
 * with them and the lifecycle scope. onViewCreated attaches the presenter, which then calls
 * initCards, showCards, hideCards, startRewardFly and exit on this view. Cards are added to the
 * root ConstraintLayout and placed with a ConstraintSet. Show and hide animations come from
 * visibility changes made inside delayed transitions. onDestroyView detaches the presenter.
 */
package conversion.reward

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
import app.binding.offer.FragmentConversionNewRewardViewBinding
import app.rewards.di.ConversionNewRewardComponentProvider
import app.rewards.di.ConversionRewardModule
import app.ui.binding3.BrineTixCardBinding
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.ViewIdResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.rentania.utils.AppContext
import com.rentania.utils.ViewUtils
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResFloat
import app.res.OfferDimens
import app.res.OfferIntegers
import app.offers.conversion.ConversionRewardType
import javax.inject.Inject

class ConversionNewRewardFragment : BaseDialogFragment(), ConversionNewRewardView {

	@Inject
	lateinit var presenter: ConversionNewRewardPresenter

	private lateinit var binding: FragmentConversionNewRewardViewBinding
	/**
	 * Assigned only in initCards, so showCards, hideCards and startRewardFly need initCards to
	 * have run first, or the lateinit access throws.
	 */
	private lateinit var cards: List<RewardItemView>

	override fun isFullScreen() = true

	override fun getDialogName() = "ConversionNewRewardViewFragment"

	override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
		binding = FragmentConversionNewRewardViewBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The arguments must come from createBundle; a missing key makes the cast to a non-null
		// type fail.
		val rewardType = requireArguments().getSerializable(ARG_REWARD_TYPE) as ConversionRewardType
		val rewardValue = requireArguments().getSerializable(ARG_REWARD_VALUE) as RewardValue

		(requireContext().applicationContext as ConversionNewRewardComponentProvider)
			.createConversionNewRewardViewComponent(ConversionRewardModule(lifecycleScope, rewardType, rewardValue))
			.inject(this)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Attaching starts the whole sequence, because the presenter immediately asks for cards
		// and schedules their animation.
		presenter.attachView(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		presenter.detachView()
	}

	override fun initCards(rewards: List<RewardItem>) {
		// One card per reward, in the same order, so card index i matches reward i and drives the
		// margins and rotation below.
		cards = rewards.map { createCard(it.type, it.value) }

		for (card in cards) {
			binding.root.addView(card.view)
			// INVISIBLE keeps each card laid out in place, so the later switch to VISIBLE inside a
			// delayed transition animates it where it already sits.
			card.view.visibility = View.INVISIBLE
		}

		layoutCards()
	}

	private fun connectCards(cs: ConstraintSet) {
		for (i in cards.indices) {
			// Tying all four sides to the parent centres every card, so several cards overlap
			// until applyCardSpacing pushes them apart.
			cs.connect(cards[i].id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
			cs.connect(cards[i].id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
			cs.connect(cards[i].id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
			cs.connect(cards[i].id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
		}
	}

	private fun createCard(type: ConversionRewardType, amount: Int): RewardItemView {
		// Inflated with the root as parent so it gets that layout's params, but not attached;
		// initCards adds it.
		val cardBinding = BrineTixCardBinding.inflate(layoutInflater, binding.root, false)
		return RewardItemView(type, amount, cardBinding)
	}

	override fun showCards(onEnd: () -> Unit) {
		val transitions = TransitionSet()
		for (card in cards) {
			transitions.addTransition(CardTransitions.getCardShowTransition(card.view))

		}
		// The listener sits on the whole set, so onEnd runs once, when the show transition of
		// every card has ended.
		transitions.addListener(CardsShowEndListener(onEnd))

		// Must come before the visibility changes so the next layout pass animates them.
		TransitionManager.beginDelayedTransition(binding.root, transitions)

		for (i in cards.indices) {
			cards[i].view.visibility = View.VISIBLE
		}
	}

	override fun hideCards() {
		val transitions = TransitionSet()
		for (card in cards) {
			transitions.addTransition(CardTransitions.getCardHideTransition(card.view))

		}

		// No listener here; the caller does not wait for the fade to finish.
		TransitionManager.beginDelayedTransition(binding.root, transitions)

		for (i in cards.indices) {
			cards[i].view.visibility = View.INVISIBLE
		}
	}

	override fun startRewardFly(type: ConversionRewardType, onEnd: () -> Unit) {
		// first throws NoSuchElementException if no card has this type.
		val card = cards.first { it.type == type }

		// The fly start is content[0] and content[1] moved by half the reward icon's width and
		// height, that is, the icon's centre.
		val content = ViewUtils.getViewContentPosition(card.vb.rewardIcon)
		val iconsCount = 3
		val flyIcons = createFlyIcons(
			type,
			iconsCount,
			startX = content[0] + card.vb.rewardIcon.width / 2f,
			startY = content[1] + card.vb.rewardIcon.height / 2f,
		)

		for (flyIcon in flyIcons) {
			binding.root.addView(flyIcon)
		}

		val iconView: ClickableImageView = binding.topBar.coinsLayout.icon
		// Deferred with post so the animation starts after the icons just added and the current
		// main-thread work have been processed.
		binding.root.post {
			CardFlyAnimator().animateFlyToTarget(
				CardFlyAnimator.FlySettings(
					iconView,
					flyIcons.reversed(),
					RewardFlyCallback(this, onEnd)
				).apply {
					flyDuration = 1000
					firstItemDelay = 100
					fadeOutDuration = 20
				}
			)
		}
	}

	private fun createFlyIcons(
		type: ConversionRewardType,
		count: Int,
		startX: Float,
		startY: Float,
	) = (0 until count).map { createFlyIcon(type, startX, startY) }.toList()

	private fun createFlyIcon(type: ConversionRewardType, startX: Float, startY: Float): View {
		// One pixel size is used for width, height and the centring offset, so they stay
		// consistent.
		val size = AppContext.instance.getDimensionPixelSize(
			requireContext(),
			DimenResourceIds.game_reward_card_fly_icon_size
		)

		// Passing the root as parent gives the icon ConstraintLayout params, which the cast below
		// relies on.
		val icon = layoutInflater.inflate(
			ViewIdResources.game_reward_fly_icon,
			binding.root,
			false
		) as ImageView

		(icon.layoutParams as ConstraintLayout.LayoutParams).apply {
			width = size
			height = size
		}
		// Each icon is added fully transparent; it shows up only through the fly animation.
		icon.alpha = 0f
		// The start point is the icon's center, so shift by half its size
		icon.translationX = startX - size / 2f
		// Example: startY 800 with size 64 gives translationY 768, placing the icon's centre on
		// startY.
		icon.translationY = startY - size / 2f

		// Both supported branches return the same inflated view after setting its drawable.
		return when (type) {
			ConversionRewardType.MAGNETS -> {
				icon.setImageResource(DrawableResourceIds.magnet_border)
				icon
			}

			ConversionRewardType.COINS -> {
				icon.setImageResource(DrawableResourceIds.coin_border)
				icon
			}

			// Packs go to their own popup; this screen flies only coins and magnets.
			ConversionRewardType.PACK -> throw IllegalArgumentException(type.key)
		}
	}

	override fun exit() {
		close()
	}

	private fun layoutCards() {
		val cs = ConstraintSet()
		// Cloning copies the root's current constraints, so children other than the cards keep
		// their layout when the set is applied.
		cs.clone(binding.root)

		connectCards(cs)
		applyCardSpacing(cs)

		cs.applyTo(binding.root)
	}

	// With two cards, each one is shifted to its side and tilted
	private fun applyCardSpacing(cs: ConstraintSet) {
		// A single card stays centred with no margin or rotation; the index helpers accept only 0
		// and 1, so more than two cards throw IllegalArgumentException.
		if (cards.size > 1) {
			for (i in cards.indices) {
				if (cards.isEmpty()) {
					continue
				}
				cs.setMargin(cards[i].id, ConstraintSet.LEFT, leftMargin(i))
				cs.setMargin(cards[i].id, ConstraintSet.RIGHT, rightMargin(i))
				cs.setRotation(cards[i].id, getCardRotation(i))
			}
		}
	}

	/**
	 * Card 0 gets only a right margin and card 1 only a left one, both reward_card_m, so the first
	 * is pushed left of centre and the second right.
	 */
	private fun leftMargin(idx: Int): Int {
		return when (idx) {
			0 -> 0
			1 -> getResDimenPixel(OfferDimens.reward_card_m)
			else -> throw IllegalArgumentException()
		}
	}

	private fun rightMargin(idx: Int): Int {
		return when (idx) {
			0 -> getResDimenPixel(OfferDimens.reward_card_m)
			1 -> 0
			else -> throw IllegalArgumentException()
		}
	}

	private fun getCardRotation(idx: Int): Float {
		return when (idx) {
			// Opposite signs tilt the two cards symmetrically away from each other.
			0 -> -getResFloat(OfferIntegers.reward_card_rotation)
			1 -> getResFloat(OfferIntegers.reward_card_rotation)
			else -> throw IllegalArgumentException()
		}
	}

	/**
	 * Adapts the onEnd lambda into a transition listener that fires once the set ends.
	 */
	private class CardsShowEndListener(
		private val onEnd: () -> Unit
	) : TransitionListenerAdapter() {
		override fun onTransitionEnd(transition: Transition) {
			onEnd()
		}
	}

	/**
	 * Forwards the animator's start and per-item landing to the presenter for sounds, and the end
	 * of the whole set to onEnd.
	 */
	private class RewardFlyCallback(
		private val fragment: ConversionNewRewardFragment,
		private val onEnd: () -> Unit
	) : FlyAnimationAdapter() {
		override fun setStarted() {
			fragment.presenter.onRewardIconsSetFlyStart()
		}

		override fun itemFlyEnded(position: Int, size: Int) {
			fragment.presenter.onRewardIconFlyEnd(position, size)
		}

		override fun setEnded() {
			onEnd()
		}
	}

	companion object {

		private const val ARG_REWARD_TYPE = "reward_type"
		private const val ARG_REWARD_VALUE = "reward_value"

		@JvmStatic
		fun createBundle(rewardType: ConversionRewardType, rewardValue: RewardValue): Bundle {
			return Bundle().apply {
				putSerializable(ARG_REWARD_TYPE, rewardType)
				putSerializable(ARG_REWARD_VALUE, rewardValue)
			}
		}
	}
}
