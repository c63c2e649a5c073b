/*
 * Drives the reward screen as a chain of view animations, each started from the previous step's
 * onEnd callback. Attaching runs init, then shows the background, then shows the cards, then
 * floats them while the controls appear, and finally starts the claim shimmer. Pressing the claim
 * button disables it and hides the controls. Then it hides the cards and flies the coin and magnet
 * icons at the same time. After both flights finish, it hides the background and exits. The view
 * callbacks also trigger card sounds and top-bar coin updates.
 */
package app.injection

import audio.GameSounds

import app.leaderboard.TournamentReward

import app.rx.waitAll

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter

import kotlinx.coroutines.CoroutineScope

import io.reactivex.Completable
import io.reactivex.CompletableEmitter

import io.reactivex.disposables.CompositeDisposable

class RewardPresenter(
    coroutineScope: CoroutineScope,
    private val reward: TournamentReward,
    private val rewardSoundProvider: GameSounds,
    private val topBarHelper: CoinsCounter,
) : BasePresenter<RewardMvpView>(coroutineScope),
    RewardView {

    private val disposable = CompositeDisposable()

    override fun attachView(view: RewardMvpView) {
        super.attachView(view)
        initRewardView()
    }

    override fun detachView() {
        super.detachView()
        // Clearing disposes whatever waitAll registered in this container, so a wait still pending
        // at detach does not go on to hide the background.
        disposable.clear()
    }

    override fun onCardHide(index: Int, count: Int) {
        rewardSoundProvider.playSingleCardHide()
    }

    override fun onCardShow(index: Int, count: Int) {
        rewardSoundProvider.playSingleCardShow()
    }

    override fun onGetRewardClick() {
        view?.setRewardBtnEnabled(false)
        // The button is disabled first so a second tap cannot start the hide-and-fly sequence
        // again.
        view?.hideControls { hideControlsAndWait() }
    }

    override fun onRewardIconFlyEnd(position: Int, size: Int) {
        topBarHelper.flyCoinEnded(position, size)

        // Only the icon at position 0 plays the receive sound, so a set of, say, five icons plays
        // it once rather than five times.
        if (position == 0) rewardSoundProvider.playCoinsReceive()
    }

    override fun onRewardIconsSetFlyStart() {
        rewardSoundProvider.playCoinsExtract()
    }

    private fun initRewardView() {
        view?.init(reward) {
            showBackground()
        }
    }

    private fun showBackground() {
        view?.setBgVisibility(true) {
            showCardsStep()
        }
    }

    private fun showCardsStep() {
        view?.showCards {
            floatCardsStep()
        }
    }

    private fun floatCardsStep() {
        // floatCards takes no callback, so the controls start showing while the cards are still
        // floating.
        view?.floatCards()
        view?.showControls {
            showClaimShimmer()
        }
    }

    private fun showClaimShimmer() {
        view?.startClaimShimmer()
    }

    private fun hideControlsAndWait() {
        view?.hideCards()

        // Both flights run at once, and the chain continues only when the coin and magnet waiters
        // have both completed.
        val waiters = arrayOf(
            createFlyWaiter(RewardType.COINS),
            createFlyWaiter(RewardType.MAGNETS),
        )

        disposable.waitAll(*waiters) {
            continueAfterWait()
        }
    }

    private fun continueAfterWait() {
        hideBackground()
    }

    private fun hideBackground() {
        view?.setBgVisibility(false) {
            exitView()
        }
    }

    private fun exitView() {
        view?.exit()
    }

    private fun createFlyWaiter(type: RewardType) =
        Completable.create {
            startIconFly(type, it)
        }

    private fun startIconFly(type: RewardType, emitter: CompletableEmitter) {
        // If the view is already detached, the emitter is never completed and the wait never
        // finishes.
        view?.startRewardIconsFly(type) { completeEmitter(emitter) }
    }

    private fun completeEmitter(emitter: CompletableEmitter) {
        with(emitter) { onComplete() }
    }

}
