package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Represents the best puzzle of the week data structure
 */
internal data class BestWeekPuzzle(
    @SerializedName("image")
    val image: String?,
    @SerializedName("userAvatar") 
    val userAvatar: String?
)
