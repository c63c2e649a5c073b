/*
 * Gson mapping of the server's progress payload; unlike SollaVexProgress, the step and puzzle
 * indices are nullable Ints.
 */
package com.evrito.feature.sollavex.data

import com.google.gson.annotations.SerializedName

data class SollaVexProgressServerData(
    @SerializedName("stepIndex")
    val stepIndex: Int?,
    @SerializedName("puzzleIndex")
    val puzzleIndex: Int?,
    @SerializedName("items")
    val items: List<String>
)
