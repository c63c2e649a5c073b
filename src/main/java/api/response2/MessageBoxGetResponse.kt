/*
 * Holds the list of messages that Gson reads from the reply's "messages" JSON key.
 */
package api.response2

import api.response.ResponseBody
import com.google.gson.annotations.SerializedName
import app.social.SoMessageDto

data class MessageBoxGetResponse(
    @SerializedName("messages")
    val messages: List<SoMessageDto>
) : ResponseBody
