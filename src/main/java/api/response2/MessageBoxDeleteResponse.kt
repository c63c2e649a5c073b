/*
 * Gson-mapped response listing the ids of deleted message box messages.
 */
package api.response2

import api.response.ResponseBody
import com.google.gson.annotations.SerializedName

data class MessageBoxDeleteResponse(
    @SerializedName("deleted_msg_ids")
    val deletedMsgIds: List<String>
) : ResponseBody
