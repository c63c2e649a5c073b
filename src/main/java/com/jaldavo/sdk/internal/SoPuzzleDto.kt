/*
 * Gson data model of a shared puzzle that maps snake_case JSON keys to properties.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.social.SoShareDto
import app.social.SoCommentDto

/**
 * Gson does not check Kotlin nullability, so a missing key can leave a non-null property such as
 * title null.
 */
internal data class SoPuzzleDto(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("user")
    val user: String,
    @SerializedName("puzzle_path")
    val puzzlePath: String,
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("network")
    val network: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("liked")
    val liked: Boolean?,
    @SerializedName("likes")
    val likes: Int?,
    @SerializedName("share")
    val share: SoShareDto,
    @SerializedName("userinfo")
    val userInfo: SoUserInfoDto?,
    @SerializedName("comments")
    val comments: List<SoCommentDto>?,
    @SerializedName("comments_counter")
    val commentsCount: Int,
    @SerializedName("share_time")
    val shareTime: Long,
    @SerializedName("move_time")
    val moveTime: Long?
)
