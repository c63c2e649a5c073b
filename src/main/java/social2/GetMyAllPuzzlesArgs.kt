package social2

import com.google.gson.annotations.SerializedName

/**
 * start and stop bound the requested page of puzzles.
 */
class GetMyAllPuzzlesArgs(
        @SerializedName("start") val start: Int,
        @SerializedName("stop") val stop: Int
)
