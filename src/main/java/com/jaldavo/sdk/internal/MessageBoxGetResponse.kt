/*
 * Gson response body whose list is read from the JSON key messages.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class MessageBoxGetResponse(
    @SerializedName("messages")
    var messages: List<SoMessageDto>,
) : ResponseData
