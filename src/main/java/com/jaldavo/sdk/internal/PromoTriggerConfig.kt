/*
 * Gson-mapped promo trigger thresholds. Private setters mean values are set only at construction
 * or by deserialization. Absent keys keep zero, and turnedOff stays null.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

open class PromoTriggerConfig {
    @SerializedName("turned_off")
    var turnedOff: Int? = null
        private set

    @SerializedName("after_amount_sessions")
    var afterAmountSessions: Int = 0
        private set

    @SerializedName("after_puzzles_assembled")
    var afterPuzzlesAssembled: Int = 0
        private set

    @SerializedName("after_level")
    var afterLevel: Int = 0
        private set

    @SerializedName("after_days")
    var afterDays: Int = 0
        private set
}
