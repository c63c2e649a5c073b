/*
 * Pairs an item position with its visibility percent, held as a Float.
 */
package com.jaldavo.sdk.internal

data class HolderItemViewData(val itemPosition: Int, val visibilityPercent: Float)
