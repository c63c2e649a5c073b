/*
 * Data class holding the filesystem path of the stored recent image.
 */
package com.rentania.mpuzzle.android.recentImages

data class RecentImage(
    val path: String
)
