/*
 * Gson-mapped list of comments; length comes from the JSON, not from the list's size.
 */
package api.response2

import api.response.ResponseBody
import app.social.SoCommentDto
import com.google.gson.annotations.SerializedName

data class GetCommentsResponse(
    @SerializedName("length")
    val length: Int,

    @SerializedName("comments")
    val comments: List<SoCommentDto>
) : ResponseBody
