/*
 * Gson form of a multiplier reward's value, holding a ratio and a duration.
 */
package com.evrito.feature.weldedex.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MultiplierValue(
    @SerializedName("ratio")
    val ratio: Int,

    @SerializedName("duration")
    val duration: Long,
) : Serializable
