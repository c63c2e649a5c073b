package app.leaderboard

/**
 * Which tournament start dialog to show: joining the first tournament, or the next one starting.
 */
enum class TournamentStartType {
    JOIN,
    NEXT
}
