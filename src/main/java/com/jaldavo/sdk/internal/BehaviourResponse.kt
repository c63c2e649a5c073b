/*
 * Gson body that adds the "behaviours" state to StatusResponse's fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class BehaviourResponse(
    @SerializedName("behaviours")
    val behaviours : BehaviourState,
): StatusResponse()
