/*
 * Pairs two checkpoint point values; distance is end minus start.
 */
package com.rentania.mpuzzle.android.collectevent.core

data class CheckpointRange(
    val start: Int,
    val end: Int
) {
    val distance: Int get() = end - start
}
