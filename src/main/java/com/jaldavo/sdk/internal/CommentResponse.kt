/*
 * Wraps one comment, read from the JSON key "comment", as ResponseData.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.social.SoCommentDto

internal data class CommentResponse(
    @SerializedName("comment")
    var comment: SoCommentDto
) : ResponseData
