/*
 * A GET_PUZZLE command whose CommentLikeInfo Gson serializes under the key "args".
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal class GetPuzzleRequest (
    @SerializedName("args") private val args: CommentLikeInfo
) : CommandWrapper(RequestType2.GET_PUZZLE)
