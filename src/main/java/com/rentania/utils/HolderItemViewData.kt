/*
 * Value holder pairing an item position with its visibility percentage.
 */
package com.rentania.utils

data class HolderItemViewData(
    val itemPosition: Int,
    val visibilityPercent: Float,
)
