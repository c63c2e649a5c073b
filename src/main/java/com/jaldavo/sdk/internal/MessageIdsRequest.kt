/*
 * Gson request body that serializes a list of message ids under the "msg_ids" key.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal class MessageIdsRequest(
    @SerializedName("msg_ids")
    private val messageIds: List<String>,
)
