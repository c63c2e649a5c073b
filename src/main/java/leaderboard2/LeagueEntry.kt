/*
 * Sealed root of league list rows, letting the adapter switch exhaustively.
 */
package leaderboard2

sealed class LeagueEntry
