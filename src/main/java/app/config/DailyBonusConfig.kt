/*
 * Gson-mapped daily bonus: a skin id, image ids, and reward lists grouped under string keys.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class DailyBonusConfig(
    @SerializedName("skinId")
    val skinId: Int,

    @SerializedName("imageIds")
    val imageIds: List<Long>,

    @SerializedName("rewards")
    val rewards: Map<String, List<RewardConfig>>
) {
    /**
     * A single reward: a type string with an integer value.
     */
    data class RewardConfig(
        @SerializedName("type")
        val type: String,

        @SerializedName("value")
        val value: Int
    )
}
