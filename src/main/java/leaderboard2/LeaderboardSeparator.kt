/*
 * List item for the top edge when isFirst is true, otherwise the bottom edge.
 */
package leaderboard2

class LeaderboardSeparator(val isFirst: Boolean) : LeaderboardItem() {
}
