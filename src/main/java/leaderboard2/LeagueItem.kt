/*
 * One league row: its icon file and whether it shows locked.
 */
package leaderboard2

import java.io.File

data class LeagueItem(
    val icon: File,
    val isLocked: Boolean
) : LeagueEntry()
