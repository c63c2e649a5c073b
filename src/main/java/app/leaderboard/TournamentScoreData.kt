package app.leaderboard

/**
 * The player's place and score after the server took a score change.
 */
data class TournamentScoreData(
    val position: Int,
    val score: Int
)
