package com.rentania.mpuzzle.android.user

import java.io.Serializable
import kotlin.math.ceil

/**
 * With originalValue 7 and ratio 1.5, count is 11 (10.5 rounded up).
 */
data class RewardValue @JvmOverloads constructor(
    val originalValue: Int,
    val ratio: Float = 1.0f,
) : Serializable {
    // Reward amount after applying the ratio, rounded up
    val count: Int = ceil(originalValue * ratio).toInt()
}
