/*
 * Runs the reward dialog as a fixed chain: set the amount, show the card on pre-draw, wait 1000
 * ms, pulse the card, then fly three coin icons while the card hides, then wait 200 ms and exit.
 * Each step starts from the previous step's onEnd callback. Both waits are registered with a
 * CompositeDisposable that detachView disposes. Flight events from the view update the top bar
 * counter and trigger sounds.
 */
package app.injection4

import audio.GameSounds
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import io.reactivex.disposables.CompositeDisposable
import app.rx.delay
import kotlinx.coroutines.CoroutineScope

class SimpleRewardPresenterImpl(
    coroutineScope: CoroutineScope,
    private val coinsAmount: Int,
    private val achievementsManager: AchievementManager,
    private val coinsManager: CoinsManager,
    private val rewardSoundProvider: GameSounds,
    private val topBarHelper: CoinsCounter
) : BasePresenter<SimpleRewardView>(coroutineScope),
    SimpleRewardPresenter {

    private val disposables = CompositeDisposable()

    override fun attachView(view: SimpleRewardView) {
        super.attachView(view)
        view.init(coinsAmount)
        // Waiting for pre-draw means the card is laid out before its show transition runs.
        view.runOnPreDraw { showCard(view, this) }
    }

    private fun showCard(view: SimpleRewardView, presenter: SimpleRewardPresenterImpl) {
        view.showRewardCard { waitAndScaleBeforeHide(presenter, view) }
    }

    private fun waitAndScaleBeforeHide(presenter: SimpleRewardPresenterImpl, view: SimpleRewardView) {
        // The wait is registered with disposables, which detachView disposes.
        delay(1000, presenter.disposables) { scaleBeforeHide(view, presenter) }
    }

    private fun scaleBeforeHide(view: SimpleRewardView, presenter: SimpleRewardPresenterImpl) {
        view.scaleBeforeHideRewardCard {
            flyRewardIcons(
                view,
                presenter
            )
        }
    }

    private fun flyRewardIcons(
        view: SimpleRewardView,
        presenter: SimpleRewardPresenterImpl
    ) {
        // Exactly three icons fly, whatever coinsAmount is. The hide starts right after, so both
        // animations run together.
        view.startRewardIconsFly(3) { delayExit(presenter, view) }
        view.hideRewardCard()
    }

    private fun delayExit(
        presenter: SimpleRewardPresenterImpl,
        fragment: SimpleRewardView
    ) {
        delay(200L, presenter.disposables) { exitDialog(fragment) }
    }

    private fun exitDialog(fragment: SimpleRewardView) {
        fragment.exit()
    }

    public override fun detachView() {
        super.detachView()
        // A disposed CompositeDisposable also disposes anything added to it later, so a delay
        // scheduled after this does not run.
        disposables.dispose()
    }

    override fun onRewardIconFlyEnd(position: Int, size: Int) {
        topBarHelper.flyCoinEnded(position, size)
        // The receive sound plays once, only for the item at position 0. Every item still updates
        // the counter.
        if (position == 0) {
            rewardSoundProvider.playCoinsReceive()
        }
    }

    override fun onRewardIconsSetFlyStart() {
        rewardSoundProvider.playCoinsExtract()
    }
}
