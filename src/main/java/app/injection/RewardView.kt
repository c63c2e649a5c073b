/*
 * Events the reward screen reports to its presenter: card show and hide, claim button press, and
 * reward icon flight start and end.
 */
package app.injection

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface RewardView : MvpView<RewardMvpView> {

    fun onCardHide(index: Int, count: Int)

    fun onCardShow(index: Int, count: Int)

    fun onGetRewardClick()

    fun onRewardIconFlyEnd(position: Int, size: Int)

    fun onRewardIconsSetFlyStart()

}
