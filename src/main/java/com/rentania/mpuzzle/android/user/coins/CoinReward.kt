package com.rentania.mpuzzle.android.user.coins

import com.google.gson.annotations.SerializedName
import kotlin.math.ceil

/**
 * Details of a coin operation: each kind reports its unscaled value, and the ratio it was earned
 * with is kept beside it. The coins counted are the value times the ratio, rounded up as
 * RewardValue.count is.
 */
abstract class CoinReward(
    @SerializedName("ratio") var ratio: Float
) {
    abstract val value: Int

    val coins: Int
        get() = ceil(value * ratio).toInt()
}
