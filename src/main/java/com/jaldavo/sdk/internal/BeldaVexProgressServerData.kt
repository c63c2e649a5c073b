/*
 * Progress state mapped to and from JSON by Gson, with each field bound to the key named in its
 * SerializedName annotation.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * The fields are private, so callers read them only through the getters below, while equals and
 * hashCode still cover all five.
 */
internal data class BeldaVexProgressServerData(
    @SerializedName("points")
    private val points: Int,
    @SerializedName("stepIndex")
    private val stepIndex: Int,
    @SerializedName("hasPremium")
    private val hasPremium: Boolean,
    @SerializedName("rewards")
    private val rewards: BeldaVexRewards,
    @SerializedName("grandReward")
    private val grandReward: Int,
) {
    fun getGrandReward(): Int = grandReward

    fun getHasPremium(): Boolean = hasPremium

    fun getPoints(): Int = points

    fun getRewards(): BeldaVexRewards = rewards

    fun getStepIndex(): Int = stepIndex
}
