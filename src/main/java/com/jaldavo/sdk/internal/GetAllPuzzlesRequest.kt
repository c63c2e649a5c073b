/*
 * Gson-serializable command of type GET_MY_ALL_PUZZLES whose arguments are written under the JSON
 * key "args".
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import social2.GetMyAllPuzzlesArgs

internal class GetAllPuzzlesRequest(
    @SerializedName("args")
    private val args: GetMyAllPuzzlesArgs
) : CommandWrapper(RequestType2.GET_MY_ALL_PUZZLES)
