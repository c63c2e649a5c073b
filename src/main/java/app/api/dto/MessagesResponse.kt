/*
 * Gson-mapped response whose nullable "data" field holds the Message list.
 */
package app.api.dto

import app.dto.Message
import com.google.gson.annotations.SerializedName

data class MessagesResponse(
    @SerializedName("data") val data: List<Message>?,
) : BaseResponse()
