/*
 * Display contract for a leaderboard screen, which receives its title, active time, up-player
 * count and league entries through init. It renders, diffs, inserts and scrolls lists of
 * leaderboard items, and can show a player's tournament reward.
 */
package leaderboard2

import app.leaderboard.TournamentReward

interface LeaderboardView {
    fun showLeaderboard(leaderboardAdapterItems: List<LeaderboardItem>, onEnd: () -> Unit)
    fun notifyItemChanged(item: LeaderboardItem, changeType: ProfileField)
    fun notifyItemInserted(position: Int)
    fun scrollToIndex(index: Int, onEnd: () -> Unit)
    fun setLoadingVisibility(isVisible: Boolean)
    fun showRenroZo(item: PlayerItem, reward: TournamentReward)
    fun updateItems(oldItems: List<LeaderboardItem>, newItems: List<LeaderboardItem>)
    fun setContentEnabled(isEnabled: Boolean)
    fun init(title: String, activeTime: Long, upPlayersCount: Int, leaguesItems: List<LeagueEntry>)
    fun exit()
}
