/*
 * Gson maps the JSON key flowname to flowName.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class WithoutPopupsParams(
    @field:SerializedName("flowname")
    val flowName: String
)
