/*
 * Leaderboard list entry that shows an arrow pointing up or down.
 */
package leaderboard2

data class ArrowItem(val direction: Direction) : LeaderboardItem()
