/*
 * Like the plain product picture loader, but also takes optional analytics data, which defaults to
 * null.
 */
package com.rentania.mpuzzle.android.market.downloader

import com.rentania.mpuzzle.android.puzzle.Puzzle

interface LoadProductPictureWithAnalytics {
    suspend operator fun invoke(
        url: String,
        puzzleId: String,
        analyticsData: SingleImageDownloadAnalyticsData? = null
    ): Puzzle?
}
