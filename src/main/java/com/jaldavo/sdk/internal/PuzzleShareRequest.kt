/*
 * A share-with-friends command whose GameShareInfo payload is serialized under the "args" key.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal class PuzzleShareRequest(
    @SerializedName("args")
    private val args: GameShareInfo
) : CommandWrapper(RequestType2.PUZZLE_SHARE_FRIENDS)
