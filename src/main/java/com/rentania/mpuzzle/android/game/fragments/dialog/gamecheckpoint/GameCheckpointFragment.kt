/*
 * Shows a full-screen, non-cancelable checkpoint reward dialog in which coins drop at a point in
 * the game area, move into a card, and then fly to the top bar's coin view. The fragment is a
 * passive view: onCreate builds the DI component from the bundle arguments and any saved state,
 * onViewCreated attaches it to GameCheckpointPresenter, and from then on the presenter calls the
 * display methods and receives clicks and ad callbacks. The inflated coin views are kept in one
 * shared list that the drop, card and fly animations reuse. The presenter's state is written out
 * in onSaveInstanceState and handed back to the module when the dialog is recreated.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint

import android.graphics.PointF
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.checkpoint3.GameCheckpointModule
import app.di4.MainComponent
import app.fps.NoFpsFragment
import app.ui.binding3.DialogGameCheckpointBinding
import audio.MusicManager
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.ViewIdResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardAnimations
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.utils.ResUtils
import com.rentania.utils.ViewUtils2
import com.rentania.utils.ViewUtils
import ads.InterstitialReason
import ads.RewardLocation
import adwatch.AdListener2
import javax.inject.Inject

class GameCheckpointFragment : BaseDialogFragment(), GameCheckpointView, NoFpsFragment, AdListener2 {
	@Inject
	lateinit var presenter: GameCheckpointPresenter
	private lateinit var binding: DialogGameCheckpointBinding
	private val rewardAnimations = RewardAnimations()
	private val cardFlyAnimator = CardFlyAnimator()
	private val checkpointAnimator = CheckpointAnimator()
	/**
	 * Coin views taken from the inflated coin layout; addCoins fills this list once, then
	 * moveCoinsToCard and startFlyCoins animate the same views.
	 */
	private val flyingCoins: MutableList<View> = mutableListOf()
	/**
	 * Guard so the coin layout is inflated and added to flyingCoins only once, even though both
	 * displayDropCoins and displayInfo call addCoins.
	 */
	private var coinsAdded = false
	/**
	 * Horizontal padding taken from the arguments in onCreate and applied to the root in
	 * onViewCreated.
	 */
	private var leftOffset = 0
	private var rightOffset = 0
	/**
	 * A new Fade is built for each beginDelayedTransition call; its targets limit the fade to
	 * reward texts, buttons and ad marks, so other views change without fading.
	 */
	private fun createTransition(): Transition = Fade().apply {
		duration = 300
		addTarget(binding.rewardValue)
		addTarget(binding.rewardValueMultiplied)
		addTarget(binding.getBtn)
		addTarget(binding.adIcon)
		addTarget(binding.getRewardBtn)
		addTarget(binding.adRewardIcon)
		addTarget(binding.disableAdsText)
		addTarget(binding.flagNoads)
	}

	// Picks the small (< 11), middle (< 20) or big dimension pair by coin count
	private fun coinPoint(coins: Int, smallCoinX: Int, smallCoinY: Int, middleCoinX: Int, middleCoinY: Int, bigCoinX: Int, bigCoinY: Int): PointF {
		// The thresholds match the layout choice in addCoins, so size and displacement fit the
		// inflated group: 5 coins gives small, 15 gives middle and 25 gives big.
		val coinX = if (coins < 11 || coins >= 20) {
			if (coins < 11) smallCoinX else bigCoinX
		} else middleCoinX
		val coinY = if (coins < 11 || coins >= 20) {
			if (coins < 11) smallCoinY else bigCoinY
		} else middleCoinY
		return PointF(
			ResUtils.getInstance().getDimension(coinX),
			ResUtils.getInstance().getDimension(coinY)
		)
	}

	/**
	 * Width and height of the coin group; addCoins uses these as the minimum distance the drop
	 * point must keep from each screen edge.
	 */
	private fun sizePoint(coins: Int): PointF = coinPoint(
		coins,
		DimenResourceIds.game_checkpoint_small_width,
		DimenResourceIds.game_checkpoint_small_height,
		DimenResourceIds.game_checkpoint_middle_width,
		DimenResourceIds.game_checkpoint_middle_height,
		DimenResourceIds.game_checkpoint_big_width,
		DimenResourceIds.game_checkpoint_big_height
	)

	/**
	 * Base translation given to every coin view when they are first dropped.
	 */
	private fun displacementPoint(coins: Int): PointF = coinPoint(
		coins,
		DimenResourceIds.game_checkpoint_small_displacement_x,
		DimenResourceIds.game_checkpoint_small_displacement_y,
		DimenResourceIds.game_checkpoint_middle_displacement_x,
		DimenResourceIds.game_checkpoint_middle_displacement_y,
		DimenResourceIds.game_checkpoint_big_displacement_x,
		DimenResourceIds.game_checkpoint_big_displacement_y
	)

	/**
	 * Also removes the root click listener set in displayInfo, so a tap during the coin flight
	 * cannot reach onGetClick again.
	 */
	private fun resetViews() {
		binding.root.setOnClickListener(null)
		TransitionManager.beginDelayedTransition(binding.root, createTransition())
		binding.getBtn.apply {
			isEnabled = false
			visibility = View.INVISIBLE
		}
		binding.adIcon.visibility = View.INVISIBLE
		binding.disableAdsText.apply {
			isEnabled = false
			visibility = View.INVISIBLE
		}
		binding.flagNoads.visibility = View.INVISIBLE
		binding.flagNoadsText.visibility = View.INVISIBLE
		binding.getRewardBtn.apply {
			isEnabled = false
			visibility = View.INVISIBLE
		}
		binding.adRewardIcon.visibility = View.INVISIBLE
	}

	private fun addCoins(dropX: Float?, dropY: Float?, coins: Int, firstTime: Boolean) {
		if (coinsAdded)
			return
		binding.coins.layoutResource = when {
			coins < 11 -> ViewIdResources.checkpoint_coins_small
			coins < 20 -> ViewIdResources.checkpoint_coins_middle
			else -> ViewIdResources.checkpoint_coins_big
		}
		binding.coins.inflate()
		val coins1 = rewardAnimations.getCoinsToFly(binding.root)
		flyingCoins.addAll(coins1)
		// Only the drop path moves the coins; displayInfo passes firstTime false and the coins
		// stay at their layout position.
		if (firstTime) {
			val point = displacementPoint(coins)
			if (dropX != null && dropY != null) {
				// Push the coins inward when the drop point is too close to a screen edge
				val sizePoint = sizePoint(coins)
				val activityWidth = ViewUtils.getActivityWidth(requireFragmentActivity())
				val activityHeight = ViewUtils.getActivityHeight(requireFragmentActivity())
				val fWidth = activityWidth.toFloat()
				val fUp = 0.5f * fWidth
				val fHeight = activityHeight.toFloat()
				val fDown = 0.5f * fHeight
				// Example: width 1080 and dropX 1000, which is past the half at 540, gives distX
				// 80; with sizePoint.x 120, dx = 40 is added. With dropX 50 on the left half, dx =
				// -(120 - 50) = -70.
				val distX = if (dropX > fUp) {
					fWidth - dropX
				} else {
					dropX
				}
				val distY = if (dropY > fDown) {
					fHeight - dropY
				} else {
					dropY
				}
				val dx: Float = if (distX < sizePoint.x) {
					if (dropX > fUp) sizePoint.x - distX else -1 * (sizePoint.x - distX)
				} else {
					0f
				}
				val dy: Float = if (distY < sizePoint.y) {
					if (dropY > fDown) sizePoint.y - distY else -1 * (sizePoint.y - distY)
				} else {
					0f
				}
				point.x += dx
				point.y += dy
			}
			coins1.forEach { view ->
				view.apply {
					translationX = point.x
					translationY = point.y
				}
			}
		}
		// Set on both paths, including when no drop point was given.
		coinsAdded = true
	}

	/**
	 * A ratio above 1 shows the count in the multiplied text view; a ratio of 1 or less uses the
	 * plain one. The other view is GONE.
	 */
	private fun showRewardValue(coins: RewardValue) {
		if (coins.ratio > 1f) {
			binding.rewardValueMultiplied.apply {
				text = coins.count.toString()
				visibility = View.VISIBLE
			}
			binding.rewardValue.visibility = View.GONE
		} else {
			binding.rewardValue.apply {
				text = coins.count.toString()
				visibility = View.VISIBLE
			}
			binding.rewardValueMultiplied.visibility = View.GONE
		}
	}

	override fun displayDropCoins(dropX: Float, dropY: Float, coins: Int) {
		addCoins(dropX, dropY, coins, true)
		// The presenter learns of the coins only through this pre-draw callback on the root, not
		// straight after addCoins.
		ViewUtils2.runOnPreDraw(binding.root) {
			presenter.onCoinsDisplayed()
		}
	}

	override fun displayInfo(coins: RewardValue, canShowInterstitial: Boolean,
							 canShowReward: Boolean, canShowNoAds: Boolean,
							 canShowTextDisableNoAds: Boolean) {
		val count = coins.count
		// If displayDropCoins already ran, this returns at once; otherwise, as after recreation,
		// the coins are inflated with no drop offset.
		addCoins(null, null, count, false)
		flyingCoins.forEach { view ->
			view.visibility = View.VISIBLE
		}
		// A tap anywhere on the root acts like the Get button until resetViews clears it.
		binding.root.setOnClickListener { presenter.onGetClick() }
		binding.card.visibility = View.VISIBLE
		// Begun before the visibility changes below, so those changes fade in.
		TransitionManager.beginDelayedTransition(binding.root, createTransition())
		showRewardValue(coins)
		binding.getBtn.visibility = if (canShowInterstitial) View.VISIBLE else View.GONE
		binding.adIcon.visibility = if (canShowInterstitial) View.VISIBLE else View.GONE

		binding.getRewardBtn.visibility = if (canShowReward) View.VISIBLE else View.GONE
		binding.adRewardIcon.visibility = if (canShowReward) View.VISIBLE else View.GONE

		binding.disableAdsText.visibility = if (canShowTextDisableNoAds) View.VISIBLE else View.GONE
		binding.flagNoads.visibility = if (canShowNoAds) View.VISIBLE else View.GONE
		binding.flagNoadsText.visibility = if (canShowNoAds) View.VISIBLE else View.GONE
	}

	override fun displayShine() {
		checkpointAnimator.displayShine(binding.shine)
	}

	override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
		binding = DialogGameCheckpointBinding.inflate(inflater)
		return binding.root
	}

	override fun getDialogName(): String = "GameCheckpointFragment"

	/**
	 * Hides the disable-ads text and the no-ads flag with a fade; the text is also disabled so it
	 * ignores clicks while invisible.
	 */
	override fun hideDisableAds() {
		TransitionManager.beginDelayedTransition(binding.root, createTransition())
		binding.disableAdsText.apply {
			isEnabled = false
			visibility = View.INVISIBLE
		}
		binding.flagNoads.visibility = View.INVISIBLE
		binding.flagNoadsText.visibility = View.INVISIBLE
	}

	override fun isFullScreen(): Boolean = true
	override fun moveCoinsToCard(dropX: Float, dropY: Float) {
		// Gets the flash views from the root and the activity height; presenter.firstFlyFinished
		// runs as the completion callback.
		checkpointAnimator.moveCoinsFromGameAreaToCard(
			binding.dropShine, dropX, dropY,
			flyingCoins, rewardAnimations.getFlashes(binding.root),
			binding.card, binding.shine,
			ViewUtils.getActivityHeight(requireFragmentActivity())
		) { presenter.firstFlyFinished() }
	}

	override fun onAdLoadFail() {
		presenter.onAdLoadFail()
	}

	override fun onAdShown(networkName: String?) {
		presenter.onAdShown()
	}

	/**
	 * The cast arguments must have been written by createBundle; a missing key makes its non-null
	 * "as" cast throw.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, StyleAndStringResources.GameCheckpointTheme)
		val args = requireArguments()
		// A saved state is used when present, otherwise a fresh one; savedInstanceState != null
		// also tells the module the dialog is being restored.
		val state = (savedInstanceState?.getSerializable("state") as? GameCheckpointState)
			?: GameCheckpointState()
		val rewardLocation = args.getSerializable("reward_location") as RewardLocation
		val interReason = args.getSerializable("inter_reason") as InterstitialReason
		val diProvider = requireContext().applicationContext as MainComponent
		val checkpointIndex = args.getInt("checkpoint_index_key")
		val coinsReward = args.getSerializable("coins_reward") as RewardValue
		val dropX = args.getFloat("drop_x")
		val dropY = args.getFloat("drop_y")
		// Injection must finish here, because onViewCreated calls the presenter right away.
		diProvider
			.createGameCheckpointComponent(
				GameCheckpointModule(
					lifecycleScope,
					state,
					checkpointIndex,
					coinsReward,
					dropX,
					dropY,
					savedInstanceState != null,
					rewardLocation,
					interReason,
					this
				)
			).inject(this)
		leftOffset = args.getInt("left_offset")
		rightOffset = args.getInt("right_offset")
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The presenter is detached and the animator cancelled so that later callbacks do not
		// touch a destroyed binding.
		presenter.detachView()
		checkpointAnimator.cancel()
	}

	override fun onResume() {
		super.onResume()
		presenter.onResume()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Written under the same "state" key that onCreate reads back.
		outState.putSerializable("state", presenter.state)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Back presses and outside taps cannot close the dialog; it closes only through the
		// presenter's flow.
		isCancelable = false
		binding.root.setPadding(leftOffset, binding.root.paddingTop, rightOffset, binding.root.paddingBottom)
		presenter.attachView(this)
		binding.getBtn.setOnClickListener { presenter.onGetClick() }
		binding.getRewardBtn.setOnClickListener { presenter.onGetRewardClicked() }
		binding.disableAdsText.setOnClickListener { presenter.onDisableAdClick() }
		binding.flagNoads.setOnClickListener { presenter.onFlagNoAdsAdClick() }
	}

	/**
	 * Front content fades out over 300 to 600, and the coins are prepared over 600 to 900. The
	 * list is reversed, so the last collected coin starts first.
	 */
	override fun startFlyCoins(coins: Int) {
		rewardAnimations.hideFrontContent(300, 600, binding.root)
		rewardAnimations.prepareCoinsToFly(600, 900, binding.root)
		// The non-null assertion throws if the activity has no top bar fragment or that fragment
		// has no coin view.
		cardFlyAnimator.animateFlyToTarget(0, requireFragmentActivity().getTopBarFragment()?.coinView!!,
			flyingCoins.reversed(), 800, 150, object : FlyAnimationAdapter() {
				override fun itemFlyEnded(position: Int, size: Int) {
					// Posting to the view skips the sound and presenter update once the view is
					// gone; each call passes the finished coin's position and the total count.
					view?.post {
						MusicManager.getInstance().playCoinFlyFinished(position, size)
						presenter.flyFinished(position, size)
					}
				}

				override fun setEnded() {
					// The presenter is told whether the fragment is still resumed when the last
					// coin lands.
					presenter.onCoinsFlyEnded(isResumed)
				}
			}, 0f, true)
		// Buttons are hidden after the fly starts, so no further reward or ad action can begin.
		resetViews()
	}

	companion object {
		/**
		 * Keys written here must match those read in onCreate; pX and pY become the drop point.
		 */
		fun createBundle(checkpointIndex: Int, coinsReward: RewardValue, pX: Float, pY: Float,
						 leftOffset: Int, rightOffset: Int, rewardLocation: RewardLocation, interReason: InterstitialReason): Bundle {
			val bundle = Bundle()
			bundle.putInt("checkpoint_index_key", checkpointIndex)
			bundle.putSerializable("coins_reward", coinsReward)
			bundle.putFloat("drop_x", pX)
			bundle.putFloat("drop_y", pY)
			bundle.putInt("left_offset", leftOffset)
			bundle.putInt("right_offset", rightOffset)
			bundle.putSerializable("reward_location", rewardLocation)
			bundle.putSerializable("inter_reason", interReason)
			return bundle
		}
	}
}
