/*
 * Has the same shape as DisplayedCuts but with only the four keys "35" through "280", and absent
 * keys also deserialize to null.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class DisplayedFreeformCuts(
    @SerializedName("35") val d35: DifficultyCutsVisibility?,
    @SerializedName("70") val d70: DifficultyCutsVisibility?,
    @SerializedName("140") val d140: DifficultyCutsVisibility?,
    @SerializedName("280") val d280: DifficultyCutsVisibility?,
)
