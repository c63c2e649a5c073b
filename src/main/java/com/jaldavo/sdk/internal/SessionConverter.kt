/*
 * Maps a leaderboard group response into a ConvertedResponse, copying the top-level recount and
 * player fields and converting the group and each of its players. The only non-copy step is the
 * avatar, which Gson parses into AvatarData.
 */
package com.jaldavo.sdk.internal

import com.google.gson.Gson
import app.leaderboard.GroupData
import leaderboard.dto.GroupDto
import leaderboard.dto.PlayerDto
import app.leaderboard.AvatarData
import leaderboard.dto.GetLeaderboardGroupResponse

internal class SessionConverter : ResponseMapper {

    /**
     * One Gson instance from GsonFactory is reused for every avatar parsed by this converter.
     */
    private val gson: Gson = GsonFactory.createGson()

    override fun map(response: GetLeaderboardGroupResponse): ConvertedResponse {
        return ConvertedResponse(
            response.playerUid,
            response.playerInfoModified,
            response.nextRecount,
            response.lastRecount,
            convertBody(response.group)
        )
    }

    private fun convertBody(group: GroupDto): GroupData {
        return GroupData(
            group.uid,
            group.level,
            group.created,
            group.finished,
            group.players.map { convertItem(it) }
        )
    }

    private fun convertItem(item: PlayerDto): ItemRecord {
        return ItemRecord(
            item.id,
            item.name,
            avatar = item.avatar?.let { gson.fromJson(it, AvatarData::class.java) },
            item.score,
            item.position,
            item.isBot,
        )
    }

}
