/*
 * Groups a message's arguments: puzzle, comment and like may be null, while friend and msg_id are
 * typed non-null.
 */
package app.social

import com.google.gson.annotations.SerializedName

data class SoMessageArgsDto(
        @SerializedName("puzzle")
        val puzzle: SoPuzzleDto?,

        @SerializedName("comment")
        val comment: SoCommentDto?,

        @SerializedName("like")
        val like: SoLikeDto?,

        @SerializedName("friend")
        val friend: SoFriendDto,

        @SerializedName("msg_id")
        val msgId: String
)
