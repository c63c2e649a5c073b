/*
 * Gson request body that sends its args under "args", tagged GET_WORLD_PUZZLES through
 * CommandWrapper.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import social2.GetMyAllPuzzlesArgs

class GetWorldPuzzlesRequest(
    @SerializedName("args")
    private val args: GetMyAllPuzzlesArgs
) : CommandWrapper(RequestType2.GET_WORLD_PUZZLES)
