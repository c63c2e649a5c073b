package app.leaderboard

/**
 * One place in a tournament group, as LeaderboardMapper builds it from the server's player entry.
 */
data class Player(
    val id: String,
    val name: String?,
    val avatarData: AvatarData?,
    val score: Int,
    val position: Int,
    val isBot: Boolean
)
