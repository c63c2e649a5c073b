package boosts

import com.google.gson.annotations.SerializedName

/**
 * One boost kind and amount as the shop server sends and takes it; type is the server's id of the
 * kind (BoostsConfig.types).
 */
data class Boost(
    @SerializedName("type") val type: Int,
    @SerializedName("count") val count: Int
)
