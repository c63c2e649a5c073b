/*
 * Event progress parsed from JSON, with nullable step and puzzle indices and a list of item
 * strings.
 */
package app.sollavex

import com.google.gson.annotations.SerializedName

data class SollaVexProgressDto(
    @SerializedName("step_i") val stepIndex: Int?,
    @SerializedName("puzzle_i") val puzzleIndex: Int?,
    @SerializedName("items") val items: List<String>
)
