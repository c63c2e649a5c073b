/*
 * Mutable Gson-mapped pair of counters, with JSON key assemble_puzzles read into puzzles; both
 * start at zero.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class ActionPuzzleProgress(

    @SerializedName("progress")
    var progress: Int = 0,

    @SerializedName("assemble_puzzles")
    var puzzles: Int = 0

) {

    override fun toString(): String = "ExtendedActionPuzzleProgress(progress=$progress, puzzles=$puzzles)"

}
