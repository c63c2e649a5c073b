/*
 * Presenter contract for the reward intro screen: view attach and detach, coin animation
 * callbacks, the claim click and the intro event.
 */
package app.mvp.inject

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface RewardIntroContract : MvpView<RewardIntroView> {
    override fun attachView(view: RewardIntroView)
    override fun detachView()

    fun onCoinFlyEnd(position: Int, size: Int)
    fun onCoinsSetFlyEnd()
    fun onGetClick()
    fun onRewardIntro()
}
