/*
 * Maps seven numeric JSON keys, from "12" up to "1200", to optional DifficultyCutsVisibility
 * entries, so a reader must handle null for any key the JSON omits.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class DisplayedCuts(
    @SerializedName("12") val d12: DifficultyCutsVisibility?,
    @SerializedName("35") val d35: DifficultyCutsVisibility?,
    @SerializedName("70") val d70: DifficultyCutsVisibility?,
    @SerializedName("140") val d140: DifficultyCutsVisibility?,
    @SerializedName("280") val d280: DifficultyCutsVisibility?,
    @SerializedName("630") val d630: DifficultyCutsVisibility?,
    @SerializedName("1200") val d1200: DifficultyCutsVisibility?,
)
