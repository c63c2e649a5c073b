/*
 * Turns ten inflated coin views into a flying-coin reward effect. recreateCoins must run before
 * startFlyCoins, because it fills the coin list that startFlyCoins reveals and passes to the
 * shared CardFlyAnimator. A private listener fades out the source image when the flight starts and
 * plays a sound as each coin lands. It also reports the end of the whole flight to the caller's
 * callback.
 */
package app.checkpoints

import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import audio.MusicManager2
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.ViewIdResources
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import com.rentania.utils.AppContext

class CoinFlyAnimator(val context: Context) {
	private var musicManager: MusicManager2? = null
	private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
	/**
	 * Filled only by createCoinViews, so calling startFlyCoins before recreateCoins throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var coinsFromLayout: MutableList<View>
	private val rewardAnimator: CardFlyAnimator = CardFlyAnimator()

	private fun createCoinViews(coinsContainer: ViewGroup) {
		// A fresh list plus removeAllViews means calling recreate again replaces the coins instead
		// of adding ten more each time.
		coinsFromLayout = ArrayList()
		coinsContainer.removeAllViews()
		val sizeInPx = AppContext.getInstance()
				.getDimensionPixelSize(context,
						DimenResourceIds.promo_bonus_coins_popup_coin_size)

		// The range 0..9 is inclusive, so exactly ten coins are created, each square and centred
		// in the container.
		for (i in 0..9) {
			val coinView = layoutInflater
					.inflate(
							ViewIdResources.dialog_card_coins_coin,
							coinsContainer,
							false) as FrameLayout
			val lp = coinView.layoutParams as FrameLayout.LayoutParams
			lp.width = sizeInPx
			lp.height = sizeInPx
			lp.gravity = Gravity.CENTER
			// Invisible views still take up layout space but stay hidden until startFlyCoins
			// reveals them.
			coinView.visibility = View.INVISIBLE
			coinsFromLayout.add(coinView)
			coinsContainer.addView(coinView)
		}
	}

	fun cancelAnimation() {
		rewardAnimator.cancel()
	}

	fun recreateCoins(coinsContainer: ViewGroup) {
		createCoinViews(coinsContainer)
	}

	fun setMusicManager(musicManager: MusicManager2) {
		this.musicManager = musicManager
	}

	fun startFlyCoins(imageView: View,
					  targetView: View,
					  onAnimationEndedListener: () -> Unit) {
		// Coins become visible but fully transparent, so nothing shows until the fly animator
		// changes their alpha.
		for (coin in coinsFromLayout) {
			coin.visibility = View.VISIBLE
			coin.alpha = 0.0f
		}
		// The list is reversed, so the coin added last is handed to the animator first.
		rewardAnimator
				.animateFlyToTarget(0,
						targetView,
						coinsFromLayout
								.reversed(),
						CoinFlyListener(targetView, this, imageView, onAnimationEndedListener),
						0.0f,
						true)
	}

	companion object {
	}

	private class CoinFlyListener constructor(private val targetView: View,
											  private val coinFlyAnimator: CoinFlyAnimator,
											  private val imageView: View,
											  private val onAnimationEnded: () -> Unit) : FlyAnimationAdapter() {

		private fun notifyCoinFlyFinished(animator: CoinFlyAnimator, position: Int, size: Int) {
			// No sound plays if setMusicManager was never called.
			animator.musicManager?.playCoinFlyFinished(position, size)
		}

		override fun itemFlyEnded(position: Int, size: Int) {
			// Posting to targetView defers the sound to the view's message queue instead of
			// running it inside the animator callback.
			targetView.post { notifyCoinFlyFinished(coinFlyAnimator, position, size) }
		}

		override fun setEnded() {
			onAnimationEnded.invoke()
		}

		override fun setStarted() {
			// The source image starts fading 500 ms after the flight starts and is fully
			// transparent 2000 ms after it.
			val fadeAnimator = ObjectAnimator.ofFloat(imageView, View.ALPHA, 1.0f, 0.0f)
			fadeAnimator.duration = 1500L
			fadeAnimator.interpolator = DecelerateInterpolator()
			fadeAnimator.startDelay = 500L
			fadeAnimator.start()
		}
	}
}
