/*
 * Presenter contract for the reward dialog: view attach and detach, icon animation progress,
 * reward click, intro and close.
 */
package zenvonix

import app.basket.RewardIconData
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface RecipeEventZenvoNixPresenter : MvpView<RecipeEventRewardView> {
    override fun attachView(view: RecipeEventRewardView)
    override fun detachView()
    fun onIconAnimationStart()
    fun onIconAnimationEnd()
    fun onGetRewardClick(rewardIconData: RewardIconData)
    fun onRecipeEventRewardClosed()
    fun onRewardIntro()
}
