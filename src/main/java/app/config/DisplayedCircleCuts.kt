/*
 * Holds an optional DifficultyCutsVisibility for each of seven numeric JSON keys, which
 * SerializedName maps to the d-prefixed properties; a key absent from the JSON leaves its field
 * null.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class DisplayedCircleCuts(
    @SerializedName("4") val d4: DifficultyCutsVisibility?,
    @SerializedName("5") val d5: DifficultyCutsVisibility?,
    @SerializedName("6") val d6: DifficultyCutsVisibility?,
    @SerializedName("7") val d7: DifficultyCutsVisibility?,
    @SerializedName("8") val d8: DifficultyCutsVisibility?,
    @SerializedName("10") val d10: DifficultyCutsVisibility?,
    @SerializedName("12") val d12: DifficultyCutsVisibility?,
)
