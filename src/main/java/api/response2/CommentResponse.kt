/*
 * Gson-mapped response wrapping a single comment under the "comment" JSON key.
 */
package api.response2

import api.response.ResponseBody
import app.social.SoCommentDto
import com.google.gson.annotations.SerializedName

data class CommentResponse(
    @SerializedName("comment")
    val comment: SoCommentDto
) : ResponseBody
