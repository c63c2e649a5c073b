/*
 * Declares a Gson-mapped record pairing a freeform flag with its pages.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class Atlas(
    @SerializedName("freeform")
    val freeform: Boolean,

    @SerializedName("pages")
    val pages: List<CutoutGroupJson>
)
