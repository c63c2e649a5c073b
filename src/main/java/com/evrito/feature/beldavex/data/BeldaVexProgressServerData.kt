/*
 * Progress payload from the server, deserialized by Gson.
 */
package com.evrito.feature.beldavex.data

import com.google.gson.annotations.SerializedName

/**
 * Each property is read from the JSON key named in its SerializedName annotation, with rewards
 * read as a nested object.
 */
data class BeldaVexProgressServerData(
    @SerializedName("points") val points: Int,
    @SerializedName("stepIndex") val stepIndex: Int,
    @SerializedName("hasPremium") val hasPremium: Boolean,
    @SerializedName("rewards") val rewards: BeldaVexRewardsServerData,
    @SerializedName("grandReward") val grandReward: Int,
)
