/*
 * Gson model that maps JSON keys "4" to "8", "10" and "12" to optional cut-visibility settings for
 * each difficulty; a key that is missing leaves its property null.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class DisplayedCircleCuts(
    @SerializedName("4")
    val d4: DifficultyCutsVisibility?,
    @SerializedName("5")
    val d5: DifficultyCutsVisibility?,
    @SerializedName("6")
    val d6: DifficultyCutsVisibility?,
    @SerializedName("7")
    val d7: DifficultyCutsVisibility?,
    @SerializedName("8")
    val d8: DifficultyCutsVisibility?,
    @SerializedName("10")
    val d10: DifficultyCutsVisibility?,
    @SerializedName("12")
    val d12: DifficultyCutsVisibility?
)
