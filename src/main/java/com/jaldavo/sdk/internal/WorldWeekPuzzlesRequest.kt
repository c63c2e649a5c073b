package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import social2.GetMyAllPuzzlesArgs

/**
 * Запрос списка пазлов недели мира
 */
internal class WorldWeekPuzzlesRequest(
    @SerializedName("args") private val args: GetMyAllPuzzlesArgs,
) :
    CommandWrapper(
        RequestType2.GET_WORLD_WEEK_PUZZLES
    )
