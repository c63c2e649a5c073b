package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Mailbox message-read command.
 *
 * @property args The command arguments, serialized under "args".
 */
internal class MessageReadRequest(
    @SerializedName("args")
    private val args: MessageIdsRequest2
): CommandWrapper(RequestType2.MBOX_MSG_READ)
