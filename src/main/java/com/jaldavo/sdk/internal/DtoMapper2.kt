/*
 * Converts puzzle, comment, friend, user-info and message transfer objects into the SDK's models,
 * and turns LocaleInfo back into a user-info transfer object. Conversions nest: toAchievement goes
 * through toProfileEntry and toUserProfile, which in turn uses toPuzzle, toComment, toFriend and
 * toUserFriend. A null input mostly gives null, but share settings, user info and comment lists
 * fall back to defaults instead.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.social.objects.SoUserFriend
import app.social.SoShareDto
import app.social.SoCommentDto
import app.social.SoMessageArgsDto
import app.social.SoFriendDto
import app.social.SoUserInfoDto

object DtoMapper2 {

    @JvmStatic
    fun toPuzzle(puzzleDto: PuzzleDto?): Puzzle? {
        return puzzleDto?.run {
            // Both times are scaled by 1000, so a shareTime of 5 becomes 5000, and a null moveTime
            // gives 0 rather than null.
            Puzzle(userId, user, puzzlePath, identifier, network, title, liked,
                likes, toPuzzleSettings(share), toUserInfo(userInfo), toComments(comments), commentsCount,
                shareTime * 1000L, moveTime?.toLong()?.times(1000L) ?: 0L)
        }
    }

    @JvmStatic
    fun toPuzzleSettings(dto: SoShareDto?): PuzzleShare {
        return dto?.run {
            // Sharing to the world is on when the dto is null and also when only shareWorld is
            // null.
            PuzzleShare(shareWorld ?: true)
        } ?: PuzzleShare(true)
    }

    @JvmStatic
    fun toComment(dto: SoCommentDto?): SocialComment? {
        return dto?.run {
            SocialComment(localHash, userId, network, index, identifier, src, ownerUserId,
                ownerNetwork, time, comment, toUserInfo(userInfo))
        }
    }

    @JvmStatic
    fun toUserInfo(dto: SoUserInfoDto?): LocaleInfo {
        return dto?.run {
            // A null dto gives a default LocaleInfo, so toPuzzle, toComment and toFriend always
            // get a non-null user info.
            LocaleInfo(country, name, platform)
        } ?: LocaleInfo()
    }

    @JvmStatic
    fun toUserInfoDto(info: LocaleInfo): SoUserInfoDto {
        return info.run {
            SoUserInfoDto(country, name, platform)
        }
    }

    @JvmStatic
    fun toComments(comments: List<SoCommentDto>?): List<SocialComment> {
        val socialComments = ArrayList<SocialComment>()
        // A null list gives an empty list, not null, so callers can iterate without checks.
        if (comments == null) {
            return socialComments
        }
        for (soCommentDto in comments) {
            socialComments.add(toComment(soCommentDto)!!)
        }
        return socialComments
    }

    @JvmStatic
    fun toAchievements(dtos: List<SoMessageDto>): List<Achievement> {
        val achievements = ArrayList<Achievement>(dtos.size)
        for (messageDto in dtos) {
            achievements.add(toAchievement(messageDto))
        }
        return achievements
    }

    @JvmStatic
    fun toPuzzles(puzzles: List<PuzzleDto>): List<Puzzle> {
        val socialPuzzles = ArrayList<Puzzle>(puzzles.size)
        for (soPuzzleDto in puzzles) {
            socialPuzzles.add(toPuzzle(soPuzzleDto)!!)
        }
        return socialPuzzles
    }

    fun toUserFriend(dto: SoFriendDto?): SoUserFriend? {
        return dto?.run {
            SoUserFriend(userId, network, name)
        }
    }

    fun toFriend(dto: FriendDto?): Friend? {
        return dto?.run {
            Friend(userId, network, toUserInfo(userInfo), name, avatar, firstName, lastName, active)
        }
    }

    fun toAchievement(dto: SoMessageDto): Achievement {
        // The message is turned into a CommandRequest that holds the command and its converted
        // arguments.
        return Achievement(dto.status, dto.msgId, toProfileEntry(dto.message))
    }

    fun toUserProfile(dto: SoMessageArgsDto?): SocialNotification? {
        return dto?.run {
            // Each nested field is converted on its own, and any of them left null in the dto
            // stays null here.
            SocialNotification(toPuzzle(puzzle), toComment(comment), toFriend(like),
                toUserFriend(friend), msgId)
        }
    }

    fun toProfileEntry(dto: ProfileEntryDto): CommandRequest {
        return CommandRequest(dto.command, toUserProfile(dto.args))
    }
}
