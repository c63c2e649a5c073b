/*
 * Mutable progress counters that Gson maps to the JSON keys "progress" and "assemble_puzzles",
 * both defaulting to zero.
 */
package app.puzzle.model

import com.google.gson.annotations.SerializedName

data class ExtendedActionPuzzleProgress @JvmOverloads constructor(
    @SerializedName("progress")
    var progress: Int = 0,

    @SerializedName("assemble_puzzles")
    var puzzles: Int = 0
)
