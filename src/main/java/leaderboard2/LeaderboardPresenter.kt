/*
 * Contract the leaderboard dialog calls into: attaching and detaching the view, item-animation
 * events, and user clicks.
 */
package leaderboard2

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface LeaderboardPresenter : MvpView<LeaderboardView> {

    override fun attachView(view: LeaderboardView)

    override fun detachView()

    fun onPlayerItemAdd(item: PlayerItem)

    fun onPlayerItemRemove(item: PlayerItem)

    fun onInfoClick()

    fun onRewardClick(item: PlayerItem)

    fun onMeClick()

    fun onCloseClick()
}
