package social2

import com.google.gson.annotations.SerializedName

/**
 * The mailbox message ids to mark as read, sent as a "msg_ids" array.
 */
internal class MessagesReadArgs(
        @SerializedName("msg_ids") val ids: List<String>
)
