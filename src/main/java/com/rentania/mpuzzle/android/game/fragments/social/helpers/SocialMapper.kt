/*
 * Converts app.social DTOs into the So* model objects, and SoUserInfo back into its DTO. Each map
 * overload handles one type and calls the others for nested fields. A message becomes a response
 * holding a command message, whose payload holds a puzzle, comment, like and friend. Nullable
 * inputs give null, except share settings and user info, which fall back to defaults.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers

import app.social.SoCommentDto
import app.social.SoFriendDto
import app.social.SoLikeDto
import app.social.SoMessageArgsDto
import app.social.SoMessageDto
import app.social.SoMessageObjectDto
import app.social.SoPuzzleDto
import app.social.SoShareDto
import app.social.SoUserInfoDto
import com.rentania.mpuzzle.android.social.objects.SoComment
import com.rentania.mpuzzle.android.social.objects.SoCommandMessage
import com.rentania.mpuzzle.android.social.objects.SoLike
import com.rentania.mpuzzle.android.social.objects.SoPayload
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.android.social.objects.SoResponse
import com.rentania.mpuzzle.android.social.objects.SoUserFriend
import com.rentania.mpuzzle.android.social.objects.SoUserInfo
import com.rentania.mpuzzle.android.social.objects.ShareWorldSetting

object SocialMapper {

    @JvmStatic
    fun map(puzzleDto: SoPuzzleDto?): SoPuzzle? {
        // shareTime and moveTime are multiplied by 1000 in Long arithmetic, and a null moveTime
        // becomes 0; for example, moveTime 5 gives 5000.
        puzzleDto?.let { dto ->
            return SoPuzzle(
                dto.userId,
                dto.user,
                dto.puzzlePath,
                dto.identifier,
                dto.network,
                dto.title,
                dto.liked,
                dto.likes,
                map(dto.share),
                map(dto.userInfo),
                mapComments(dto.comments),
                dto.commentsCount,
                1000L * dto.shareTime,
                dto.moveTime?.let { 1000L * it } ?: 0
            )
        }
        return null
    }

    @JvmStatic
    fun mapComments(comments: List<SoCommentDto>?): List<SoComment> {
        // Starts empty, so a null comment list yields an empty list rather than null.
        val socialComments: ArrayList<SoComment> = ArrayList()
        comments?.let { responseComments ->
            socialComments.ensureCapacity(responseComments.size)
            for (responseComment in responseComments) {
                // map returns null only for a null DTO, so !! fails only on a null element.
                socialComments.add(map(responseComment)!!)
            }
        }
        return socialComments
    }

    @JvmStatic
    fun mapMessages(messages: List<SoMessageDto>): List<SoResponse> {
        // Sized to the input up front, since each message yields exactly one response.
        val socialMessages: ArrayList<SoResponse> = ArrayList(messages.size)

        for (responseComment in messages) {
            socialMessages.add(map(responseComment))
        }

        return socialMessages
    }

    @JvmStatic
    fun mapSoPuzzles(puzzles: List<SoPuzzleDto>): List<SoPuzzle> {
        val socialPuzzles: ArrayList<SoPuzzle> = ArrayList(puzzles.size)

        for (puzzle in puzzles) {
            // Input order is kept, with one puzzle per DTO.
            socialPuzzles.add(map(puzzle)!!)
        }

        return socialPuzzles
    }

    @JvmStatic
    fun map(dto: SoShareDto?): ShareWorldSetting {
        // A missing DTO and a missing shareWorld both default to sharing enabled (true).
        dto?.let { shareDto ->
            return ShareWorldSetting(shareDto.shareWorld ?: true)
        }
        return ShareWorldSetting(true)
    }

    @JvmStatic
    fun map(dto: SoUserInfoDto?): SoUserInfo {
        // With no DTO, the no-argument SoUserInfo constructor is used.
        dto?.let { userDto ->
            return SoUserInfo(userDto.country, userDto.name, userDto.platform)
        }

        return SoUserInfo()
    }

    @JvmStatic
    fun map(info: SoUserInfo): SoUserInfoDto {
        // Model-to-DTO direction, copying the same three fields in the same order.
        return SoUserInfoDto(info.country, info.name, info.platform)
    }

    @JvmStatic
    fun map(dto: SoCommentDto?): SoComment? {
        // time is copied without scaling, unlike the puzzle times; a missing userInfo becomes a
        // default SoUserInfo instead of null.
        dto?.let { comment ->
            return SoComment(
                comment.localHash,
                comment.userId,
                comment.network,
                comment.index,
                comment.identifier,
                comment.src,
                comment.ownerUserId,
                comment.ownerNetwork,
                comment.time,
                comment.comment,
                map(comment.userInfo)
            )
        }
        return null
    }

    fun map(dto: SoMessageDto): SoResponse {

        return SoResponse(
            dto.status,
            dto.msgId,
            map(dto.msg)
        )

    }

    /**
     * args may be null, which leaves the command message with a null payload.
     */
    fun map(dto: SoMessageObjectDto): SoCommandMessage {
        return SoCommandMessage(
            dto.command,
            map(dto.args)
        )
    }

    /**
     * Each nested part is mapped on its own, so any missing part is null in the payload while
     * msgId is still copied.
     */
    fun map(dto: SoMessageArgsDto?): SoPayload? {
        dto?.let { message ->
            return SoPayload(
                map(message.puzzle),
                map(message.comment),
                map(message.like),
                map(message.friend),
                message.msgId
            )
        }

        return null
    }

    fun map(dto: SoFriendDto?): SoUserFriend? {
        dto?.let { friend ->
            return SoUserFriend(
                friend.userId,
                friend.network,
                friend.name
            )
        }

        return null
    }

    /**
     * likeTime is passed through unscaled, unlike the puzzle's shareTime.
     */
    fun map(dto: SoLikeDto?): SoLike? {
        dto?.let { like ->
            return SoLike(
                like.ownerUserId,
                like.ownerNetwork,
                map(like.userInfo),
                like.likeTime,
                like.identifier,
                like.userId,
                like.network,
                like.src
            )
        }

        return null
    }
}
