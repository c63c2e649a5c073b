/*
 * Gson maps the status, msg_id and msg fields, and message simply returns msg.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class SoMessageDto(
    @SerializedName("status") val status: String,
    @SerializedName("msg_id") val msgId: String,
    @SerializedName("msg") val msg: ProfileEntryDto,
) {
    /** Same value as [msg]. */
    val message: ProfileEntryDto get() = msg
}
