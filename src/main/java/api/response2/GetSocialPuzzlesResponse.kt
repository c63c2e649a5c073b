/*
 * Gson-mapped page of puzzles with a separate full-length count.
 */
package api.response2

import api.response.ResponseBody
import app.social.SoPuzzleDto
import com.google.gson.annotations.SerializedName

data class GetSocialPuzzlesResponse(
    @SerializedName("full_length")
    val fullLength: Int,

    @SerializedName(value = "world_line_puzzles", alternate = ["my_puzzles",  "puzzless"])

    val puzzles: List<SoPuzzleDto>
) : ResponseBody
