/*
 * Inner data object of the sync reply, holding the list of synced boosts.
 */
package boosts.dto

import boosts.Boost
import com.google.gson.annotations.SerializedName

data class BoostsSyncResponseDataDTO(
    @SerializedName("boosts") val boosts: List<Boost>
)
