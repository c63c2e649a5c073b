/*
 * One player's leaderboard row: position, result type, name, optional avatar, frame and reward,
 * points with icon, and isMe.
 */
package leaderboard2

import android.net.Uri
import app.leaderboard.TournamentResultType
import app.leaderboard.TournamentReward
import java.io.File

/**
 * isFirstInGroup and isLastInGroup are mutable and default to false, so they are set after
 * construction.
 */
data class PlayerItem(
    val id: String,
    val position: Int,
    val resultType: TournamentResultType,
    val name: String,
    val avatar: Uri?,
    val frame: Uri?,
    val points: Int,
    val pointsIcon: File,
    val reward: TournamentReward?,
    val isMe: Boolean,
    var isFirstInGroup: Boolean = false,
    var isLastInGroup: Boolean = false,
) : LeaderboardItem()
