/*
 * Display operations for a leaderboard screen: visibility, leagues, rewards, button state, list
 * submission and diffing, per-field item changes, scrolling and animated moves, with onEnd
 * callbacks signalling when submissions and animations finish.
 */
package com.jaldavo.sdk.internal

import leaderboard2.LeagueItem

interface LeaderboardView {

    fun setVisible(isVisible: Boolean)
    fun showLeagues(title: String, activeTime: Long, upPlayersCount: Int, leaguesItems: List<LeagueItem>)
    fun showReward(item: PlayerItem, reward: RankReward)
    fun setButtonEnabled(isEnabled: Boolean)
    fun submitLeaderboard(leaderboardAdapterItems: List<LeaderboardItem>, onEnd: () -> Unit)
    fun dispatchDiff(oldItems: List<LeaderboardItem>, newItems: List<LeaderboardItem>)
    fun onItemChanged(item: LeaderboardItem, changeType: PlayerField)
    fun scrollToPosition(position: Int)
    fun animateToPosition(index: Int, onEnd: () -> Unit)
    fun clearContent()

}
