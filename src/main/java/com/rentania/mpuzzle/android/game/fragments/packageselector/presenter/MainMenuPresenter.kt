package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType

/**
 * Main menu actions; attachView takes Any, so the view type is not checked at compile time.
 */
interface MainMenuPresenter : MvpView {
    fun onShopClicked()
    fun onDailyClicked(soundResId: Int)
    fun onMyCollectionClicked()
    fun onFeedClicked()
    fun onGoalsClicked()

    fun checkNewDailyPacks(tutorialType: SelectorItemType?)

    override fun attachView(view: Any)
    override fun detachView()
}
