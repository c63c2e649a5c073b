/*
 * Gson-mapped message arguments: optional puzzle, comment and like payloads plus a friend identity
 * and message id.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.social.SoCommentDto

data class SoMessageArgsDto(
    @SerializedName("puzzle") val puzzle: MessageContent?,
    @SerializedName("comment") val comment: SoCommentDto?,
    @SerializedName("like") val like: FriendDto?,
    @SerializedName("friend") val friend: UserIdentity,
    @SerializedName("msg_id") val msgId: String,
)
