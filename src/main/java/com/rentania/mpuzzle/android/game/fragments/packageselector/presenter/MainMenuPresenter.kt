/*
 * Declares click handlers for the shop, daily, collection, feed and goals tabs, plus a check for
 * new daily packs that accepts a nullable tutorial type.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.events.tabs.NavigationTabsView
import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType

/**
 * Main menu actions; attachView takes the navigation tabs view.
 */
interface MainMenuPresenter : MvpView<NavigationTabsView> {
    fun onShopClicked()
    fun onDailyClicked(soundResId: Int)
    fun onMyCollectionClicked()
    fun onFeedClicked()
    fun onGoalsClicked()

    fun checkNewDailyPacks(tutorialType: SelectorItemType?)

    override fun attachView(view: NavigationTabsView)
    override fun detachView()
}
