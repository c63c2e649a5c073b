/*
 * Carries one puzzle DTO that Gson reads from the reply's "puzzle" key.
 */
package api.response2

import api.response.ResponseBody
import com.google.gson.annotations.SerializedName
import app.social.SoPuzzleDto

data class PuzzleShareFriendsResponse(
    @SerializedName("puzzle")
    val puzzle: SoPuzzleDto
) : ResponseBody
