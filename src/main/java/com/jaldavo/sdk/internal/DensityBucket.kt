/*
 * Maps a display density to one of three buckets, each carrying an integer scale from 1 to 3.
 */
package com.jaldavo.sdk.internal

/**
 * 디바이스 밀도 그룹
 */
enum class DensityBucket(val scale: Int) {
    SMALL(1), MEDIUM(2), LARGE(3);

    companion object {
        @JvmStatic
        fun fromDensity(density: Float): DensityBucket {
            // Below 1.5 is SMALL, below 2.5 MEDIUM, all else LARGE, including negatives and NaN;
            // e.g. 2.0 gives MEDIUM.
            return when (density) {
                in 0f..<1.5f -> SMALL
                in 1.5..<2.5 -> MEDIUM
                else -> LARGE
            }
        }
    }
}
