/*
 * Serializable pair of an integer ratio and a duration, passed to addMultiplier.
 */
package com.rentania.mpuzzle.android.talmetro

import java.io.Serializable

data class TalmeTro(
    val ratio: Int,
    val duration: Long
) : Serializable
