package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import api.SetPushTokenArgs

/**
 * Gson writes args under "args", and the command type is always SET_PUSH_TOKEN.
 */
internal data class SetPushTokenRequest(
    @SerializedName("args")
    private val args: SetPushTokenArgs
) :
    CommandWrapper(
        type = RequestType2.SET_PUSH_TOKEN
    )
