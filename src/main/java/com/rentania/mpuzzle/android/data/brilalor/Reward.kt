package com.rentania.mpuzzle.android.data.brilalor

import java.io.Serializable

/**
 * Sealed, so a when over rewards covers all three subclasses. Serializable because BrilaLorData
 * holds a list of them.
 */
sealed class Reward(
    val weight: Float,
    val color: String
) : Serializable
