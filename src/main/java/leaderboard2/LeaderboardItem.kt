package leaderboard2

/**
 * One row of the leaderboard list: a player, an arrow to the next league, or a separator. Sealed,
 * so the adapter's view-type `when` covers every row kind.
 */
sealed class LeaderboardItem
