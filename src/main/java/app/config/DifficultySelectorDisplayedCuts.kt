/*
 * Groups the cut visibility settings that Gson parses for each selector category: the default
 * category uses DisplayedCuts, four categories share DisplayedFreeformCuts, and circle uses
 * DisplayedCircleCuts.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class DifficultySelectorDisplayedCuts(
    @SerializedName("default") val default: DisplayedCuts,
    @SerializedName("radial") val radial: DisplayedFreeformCuts,
    @SerializedName("mandala") val mandala: DisplayedFreeformCuts,
    @SerializedName("floral") val floral: DisplayedFreeformCuts,
    @SerializedName("animal") val animal: DisplayedFreeformCuts,
    @SerializedName("circle") val circle: DisplayedCircleCuts,
)
