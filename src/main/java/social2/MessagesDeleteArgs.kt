package social2

import com.google.gson.annotations.SerializedName

/**
 * The mailbox message ids to delete, sent as a "msg_ids" array.
 */
internal class MessagesDeleteArgs(
        @SerializedName("msg_ids") val ids: List<String>
)
