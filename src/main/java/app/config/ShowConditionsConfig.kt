/*
 * Open Gson-mapped holder of session, assembled-puzzle, level and day thresholds, plus a nullable
 * turned-off value that JSON may omit.
 */
package app.config

import com.google.gson.annotations.SerializedName

open class ShowConditionsConfig(
    @SerializedName("turned_off") val turnedOff: Int?,
    @SerializedName("after_amount_sessions") val afterAmountSessions: Int,
    @SerializedName("after_puzzles_assembled") val afterPuzzlesAssembled: Int,
    @SerializedName("after_level") val afterLevel: Int,
    @SerializedName("after_days") val afterDays: Int,
)
