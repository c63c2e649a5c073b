/*
 * Gson reads start and stop into private fields, which this class never exposes.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal class StartStopRange(
    @SerializedName("start")
    private val start : Int,
    @SerializedName("stop")
    private val stop: Int
)
