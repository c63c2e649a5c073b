/*
 * Bundles play time in seconds, ticket experience and the per-difficulty tallies of assembled
 * puzzles.
 */
package app.levels

data class StatsData(
    val playedSeconds: Long,
    val ticketsExp: Int,
    val assembledDifficulties: DifficultyCounts
)
