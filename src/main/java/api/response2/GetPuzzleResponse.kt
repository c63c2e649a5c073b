/*
 * Gson-mapped response wrapping one puzzle under the "puzzle" JSON key.
 */
package api.response2

import api.response.ResponseBody
import app.social.SoPuzzleDto
import com.google.gson.annotations.SerializedName

data class GetPuzzleResponse(
    @SerializedName("puzzle")
    val puzzle: SoPuzzleDto
) : ResponseBody
