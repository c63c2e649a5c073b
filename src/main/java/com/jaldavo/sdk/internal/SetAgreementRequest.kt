/*
 * Command of type SET_AGREEMENT whose arguments serialize under the JSON key "args".
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class SetAgreementRequest(
    @SerializedName("args")
    val args: SetAgreementArgs
) : CommandWrapper(RequestType2.SET_AGREEMENT)
