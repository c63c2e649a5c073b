/*
 * Top-level message: status and msg_id strings plus a nested msg holding command and args.
 */
package app.social

import com.google.gson.annotations.SerializedName

data class SoMessageDto(
        @SerializedName("status")
        val status: String,

        @SerializedName("msg_id")
        val msgId: String,

        @SerializedName("msg")
        val msg: SoMessageObjectDto
)
