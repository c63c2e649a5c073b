/*
 * Gson model of one shared puzzle record, bundling the sharer's id and name, the puzzle path and
 * identifier, the title, like and comment counts, timestamps, and a nested share-audience object.
 * Properties typed nullable (liked, likes, userinfo, comments, move_time) allow those keys to be
 * missing or null in the JSON.
 */
package app.social

import com.google.gson.annotations.SerializedName

/**
 * Each Kotlin property maps to a snake_case JSON key via SerializedName, for example
 * comments_counter to commentsCount.
 */
data class SoPuzzleDto(
    @SerializedName("user_id") val userId: String,
    @SerializedName("user") val user: String,
    @SerializedName("puzzle_path") val puzzlePath: String,
    @SerializedName("identifier") val identifier: String,
    @SerializedName("network") val network: String,
    @SerializedName("title") val title: String,
    @SerializedName("liked") val liked: Boolean?,
    @SerializedName("likes") val likes: Int?,
    @SerializedName("share") val share: SoShareDto,
    @SerializedName("userinfo") val userInfo: SoUserInfoDto?,
    @SerializedName("comments") val comments: List<SoCommentDto>?,
    @SerializedName("comments_counter") val commentsCount: Int,
    @SerializedName("share_time") val shareTime: Long,
    @SerializedName("move_time") val moveTime: Long?
)
