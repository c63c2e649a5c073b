/*
 * Defines the reward dialog presenter: view attach and detach, plus the two flight events reported
 * back by the view's fly listener.
 */
package app.injection4

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface SimpleRewardPresenter : MvpView<SimpleRewardView> {

    override fun attachView(view: SimpleRewardView)

    override fun detachView()

    fun onRewardIconFlyEnd(position: Int, size: Int)

    fun onRewardIconsSetFlyStart()
}
