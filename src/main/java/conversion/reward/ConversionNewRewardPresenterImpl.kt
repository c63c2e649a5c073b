/*
 * Runs the reward dialog's timeline for the single reward built from the constructor's type and
 * value. attachView builds the reward list, has the view create its cards and starts a chain of
 * delays and view calls that ends in exit. The delays and the final wait all share flyTracker,
 * which detachView clears before the base class detaches. Sounds play when icons start flying and
 * when the icon at position 0 lands.
 */
package conversion.reward

import app.rx.delay
import app.rx.waitAll
import audio.GameSounds
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.user.RewardValue
import app.offers.conversion.ConversionRewardType
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope

internal class ConversionNewRewardPresenterImpl(
	coroutineScope: CoroutineScope,
	private val rewardType: ConversionRewardType,
	private val rewardValue: RewardValue,
	private val rewardSoundProvider: GameSounds,
) : BasePresenter<ConversionNewRewardView>(coroutineScope),
	ConversionNewRewardPresenter {

	/**
	 * Set in attachView before any card or fly uses it.
	 */
	private lateinit var rewards: List<RewardItem>

	private val flyTracker = CompositeDisposable()

	private fun showRewardCards() {
		view?.initCards(rewards)
	}

	// Show the cards, keep them a moment, then hide them and fly every reward to its counter
	private fun startCardsAnimation() {
		delay(300, flyTracker) {
			view?.showCards {
				delay(1000, flyTracker) {
					view?.hideCards()
					// exitView runs only after every reward's fly has called back and completed
					// its Completable.
					waitAll(flyTracker, *createRewardFlies().toTypedArray()) {
						exitView()
					}
				}
			}
		}
	}

	/**
	 * Completable.create is lazy, so each fly starts only when its Completable is subscribed, not
	 * when this list is built.
	 */
	private fun createRewardFlies(): List<Completable> = rewards.map { reward ->
		Completable.create { emitter ->
			view?.startRewardFly(reward.type) {
				emitter.onComplete()
			}
		}
	}

	private fun exitView() {
		view?.exit()
	}

	override fun onRewardIconsSetFlyStart() {
		rewardSoundProvider.playCoinsExtract()
	}

	override fun onRewardIconFlyEnd(position: Int, size: Int) {
		// Only position 0 plays the receive sound, so it sounds once per set of icons.
		if (position == 0) {
			rewardSoundProvider.playCoinsReceive()
		}
	}

	override fun attachView(view: ConversionNewRewardView) {
		super.attachView(view)

		// One item, so the fragment lays out a single centred card with no spacing or tilt.
		rewards = listOf(
			RewardItem(rewardType, rewardValue.count),
		)

		showRewardCards()
		startCardsAnimation()
	}

	override fun detachView() {
		// Clearing first drops pending delays and waits before the base class detaches the view.
		flyTracker.clear()
		super.detachView()
	}

}
