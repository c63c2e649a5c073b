/*
 * MVP view contract for a leaderboard: show and hide loading, close, and add, delete and click
 * events for player items.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView
import leaderboard2.LeaderboardView
import leaderboard2.PlayerItem

interface LeaderboardListener : MvpView<LeaderboardView> {

    fun showLoading()

    fun hideLoading()

    fun onItemAdded(item: PlayerItem)

    fun onCloseClick()

    fun onItemDeleted(item: PlayerItem)

    fun onItemClicked(item: PlayerItem)
}
