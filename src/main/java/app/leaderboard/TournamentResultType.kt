package app.leaderboard

/**
 * Where a group place leads at the end of a tournament: up a league, staying, or down.
 */
enum class TournamentResultType {
    UP,
    SAME,
    DOWN
}
