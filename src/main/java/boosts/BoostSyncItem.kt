package boosts

import com.google.gson.annotations.SerializedName

/**
 * One pending boost operation sent by sync: action is "boost_rewarded" or "boost_consumed".
 */
data class BoostSyncItem(
    @SerializedName("action") val action: String,
    @SerializedName("boost") val boost: Boost
)
