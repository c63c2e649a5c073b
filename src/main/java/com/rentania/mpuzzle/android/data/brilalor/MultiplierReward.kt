package com.rentania.mpuzzle.android.data.brilalor

import com.rentania.mpuzzle.android.talmetro.TalmeTro

/**
 * Adds a TalmeTro to the base weight and color.
 */
class MultiplierReward(
    weight: Float,
    color: String,
    val multiplier: TalmeTro
) : Reward(weight, color)
