/*
 * League entry for the current league, holding its icon as a file.
 */
package leaderboard2

import java.io.File

data class CurrentLeagueItem(val icon: File) : LeagueEntry()
