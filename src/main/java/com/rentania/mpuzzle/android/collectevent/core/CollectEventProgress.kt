/*
 * Maps points to a percentage of a checkpoint range, truncated toward zero; for example, start
 * 100, distance 50 and points 130 give 60.
 */
package com.rentania.mpuzzle.android.collectevent.core

fun CheckpointRange.getProgress(points: Int): Int {
    return (((points - start).toFloat() / distance) * 100).toInt()
}
