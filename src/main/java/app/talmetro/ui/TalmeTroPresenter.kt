/*
 * Presenter for the reward dialog: once a view is attached, it tells the view to show the reward
 * and then reacts to animation and ad events. When the reward animation finishes, it either
 * re-enables touch and requests another rewarded video, if needNewAds is set, or dismisses the
 * dialog. After a further ad is shown, it credits coins by the reward's ratio, pushes the new
 * total to the coin counter and resets the coin positions using the reward's count.
 */
package app.talmetro.ui

import ads.AdRequestInfo
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import kotlinx.coroutines.CoroutineScope

class TalmeTroPresenter(
    coroutineScope: CoroutineScope,
    private val topBarHelper: CoinsCounter,
    private val creditedCurrencyRouter: RewardVideoNavigator,
    private val rewardInfo: AdRequestInfo,
    private val rewardAmount: RewardValue,
    private val needNewAds: Boolean,
    private val coinsManager: CoinsManager,
) : BasePresenter<RewardDialogView>(coroutineScope),
    TalmeTroView {

    override fun flyCoinEnded(position: Int, size: Int) {
        topBarHelper.flyCoinEnded(position, size)
    }

    override fun onNextAdShown() {
        // The ratio field sets the credited amount, while the count field sizes the view's coin
        // animation.
        coinsManager.addRewardedVideo(rewardAmount.ratio)
        coinsManager.coinsCount.apply {
            topBarHelper.updateCoinsCount(0, this)
        }

        // These calls are skipped while no view is attached.
        view?.apply {
            resetCoinsPosition(rewardAmount.count)
        }
    }

    override fun onRewardAnimationFinished() {
        if (needNewAds) {
            view?.enableTouch()
            showRewardVideo()
        } else {
            view?.dismissAllowingStateLoss()
        }
    }

    override fun showRewardAnimation(closeAfterReward: Boolean) {
        view?.startRewardAnimation(rewardAmount.count, closeAfterReward)
    }

    override fun showRewardVideo() {
        creditedCurrencyRouter.showRewardVideo(rewardInfo)
    }

    override fun attachView(view: RewardDialogView) {
        super.attachView(view)

        this.view?.showReward(rewardInfo, rewardAmount.count, needNewAds)
    }
}
