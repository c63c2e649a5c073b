/*
 * Command wrapper tagged COMMENT that serializes its user event request under "args".
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal class CommentAction(
    @SerializedName("args")
    private val args: UserEventRequest
) : CommandWrapper(RequestType.COMMENT)
