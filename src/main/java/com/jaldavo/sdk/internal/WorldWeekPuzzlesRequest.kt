package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Запрос списка пазлов недели мира
 */
internal class WorldWeekPuzzlesRequest(
    @SerializedName("args") private val args: StartStopRange,
) :
    CommandWrapper(
        RequestType2.GET_WORLD_WEEK_PUZZLES
    )
