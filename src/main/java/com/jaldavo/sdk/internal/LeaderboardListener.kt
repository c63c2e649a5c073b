package com.jaldavo.sdk.internal

/**
 * View callbacks for a leaderboard screen working on PlayerItem entries.
 */
internal interface LeaderboardListener : BaseView<LeaderboardView> {

    fun showLoading()

    fun hideLoading()

    fun onItemAdded(item: PlayerItem)

    fun onCloseClick()

    fun onItemDeleted(item: PlayerItem)

    fun onItemClicked(item: PlayerItem)
}
