/*
 * Gson-mapped API response holding a total length and a puzzle list, where the list is read from
 * any of three JSON key names.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class PuzzlesResponse(
    @SerializedName("full_length") val fullLength: Int,
    @SerializedName("world_line_puzzles", alternate = ["my_puzzles", "puzzless"]) val puzzles: List<PuzzleDto>
) : ApiResponse {
    override fun toString(): String = "GetSocialPuzzlesResponse(fullLength=$fullLength, puzzles=$puzzles)"
}
