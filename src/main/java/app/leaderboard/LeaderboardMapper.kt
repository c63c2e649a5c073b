/*
 * Converts a server GetLeaderboardGroupResponse into the app's LeaderboardData.
 * mapToLeaderboardData copies the top-level fields and hands the group to toGroup. toGroup maps
 * each player through toPlayer, keeping list order. Only the avatar needs parsing: it arrives as
 * JSON, which the shared Gson instance decodes into AvatarData.
 */
package app.leaderboard

import app.json.GsonProvider
import com.google.gson.Gson
import leaderboard.dto.GetLeaderboardGroupResponse
import leaderboard.dto.GroupDto
import leaderboard.dto.PlayerDto

class LeaderboardMapper : LeaderboardMapperSource {

    private val gson: Gson = GsonProvider.gson

    private fun toGroup(groupDto: GroupDto): GroupData {
        return GroupData(
            groupDto.id,
            groupDto.level,
            groupDto.created,
            groupDto.finished,
            groupDto.players.map { item -> toPlayer(item) })
    }

    private fun toPlayer(playerDto: PlayerDto): Player {
        val avatar = playerDto.avatar
        // A null avatar stays null in Player and is never passed to Gson.
        val avatarData =
            if (avatar == null) null else gson.fromJson(avatar, AvatarData::class.java)

        return Player(
            playerDto.id,
            playerDto.name,
            avatarData,
            playerDto.score,
            playerDto.position,
            playerDto.isBot
        )
    }

    override fun mapToLeaderboardData(response: GetLeaderboardGroupResponse): LeaderboardData {
        return LeaderboardData(
            response.playerId,
            response.playerInfoModified,
            response.nextRecount,
            response.lastRecount,
            toGroup(response.group)
        )
    }
}
