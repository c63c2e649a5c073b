/*
 * Gson config holding a single enable flag read from the "isEnabled" key.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class StartFlowSinglePuzzlesConfig(
    @SerializedName("isEnabled")
    val isEnabled: Boolean,
)
