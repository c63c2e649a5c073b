package app.leaderboard

/**
 * Why the tournament profile (name, avatar, frame) changed: the user edited it, or it was filled in
 * automatically.
 */
enum class TournamentProfileType {
    USER,
    AUTO
}
