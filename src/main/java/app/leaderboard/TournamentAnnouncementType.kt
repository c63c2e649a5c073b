package app.leaderboard

/**
 * Which tournament announcement to show: the invitation to join, or the wait for the next one.
 */
enum class TournamentAnnouncementType {
    JOIN,
    NEXT
}
