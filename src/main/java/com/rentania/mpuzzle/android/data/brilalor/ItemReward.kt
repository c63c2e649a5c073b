/*
 * Reward that also names which RewardType it grants and its RewardValue.
 */
package com.rentania.mpuzzle.android.data.brilalor

import com.rentania.mpuzzle.android.user.RewardValue

class ItemReward(
    weight: Float,
    color: String,
    val type: RewardType,
    val value: RewardValue,
) : Reward(weight, color)
