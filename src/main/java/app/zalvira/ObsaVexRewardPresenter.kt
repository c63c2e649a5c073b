/*
 * Presenter contract for the reward dialog, covering view attachment, background taps and
 * reward-icon flight progress.
 */
package app.zalvira

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface ObsaVexRewardPresenter: MvpView<ChestRewardView> {
    override fun attachView(view: ChestRewardView)
    override fun detachView()
    fun onBgClick()
    fun onRewardIconsSetFlyStart()
    /**
     * Receives the index and total that the fly animator passes to itemFlyEnded.
     */
    fun onRewardIconFlyEnd(itemIndex: Int, totalFlyViews: Int)
}
