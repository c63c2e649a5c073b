/*
 * Gson body that serializes a list of message ids under "msg_ids".
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class MessageIdsRequest2(
    @SerializedName("msg_ids")
    private val messageIds: List<String>
)
