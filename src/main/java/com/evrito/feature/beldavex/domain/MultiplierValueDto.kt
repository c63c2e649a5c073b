/*
 * Internal Gson model pairing an integer ratio with a Long duration.
 */
package com.evrito.feature.beldavex.domain

import com.google.gson.annotations.SerializedName

internal data class MultiplierValueDto(
    @SerializedName("ratio")
    val ratio: Int,
    @SerializedName("duration")
    val duration: Long,
)
