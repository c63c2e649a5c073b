/*
 * Gson-mapped reply listing per-product PuzzleState entries, plus a method string and a Long
 * last_date.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class AssembledPuzzleGetResponse(
    @SerializedName("method") val method: String,
    @SerializedName("puzzles") val puzzles: List<PuzzleState>,
    @SerializedName("last_date") val lastDate: Long
) : BaseResponse()
