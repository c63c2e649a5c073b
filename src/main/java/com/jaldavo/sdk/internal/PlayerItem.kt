/*
 * A list entry for one leaderboard player, with its position, name, optional avatar, frame and
 * reward, points and an isMe flag. Both group flags are mutable and start as false.
 */
package com.jaldavo.sdk.internal

import android.net.Uri

import java.io.File
import app.leaderboard.TournamentReward

data class PlayerItem(
    val id: String,
    val position: Int,
    val resultType: ScrollDirection,
    val name: String,
    val avatar: Uri?,
    val frame: Uri?,
    val points: Int,
    val pointsIcon: File,
    val reward: TournamentReward?,
    val isMe: Boolean,
    var isFirstInGroup: Boolean = false,
    var isLastInGroup: Boolean = false,
) : ListItem3()
