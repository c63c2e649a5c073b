package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Gson serializes the private args field too, under the key "args".
 */
internal class GetAllPuzzlesRequest(
    @SerializedName("args")
    private val args: StartStopRange
) : CommandWrapper(RequestType2.GET_MY_ALL_PUZZLES)
