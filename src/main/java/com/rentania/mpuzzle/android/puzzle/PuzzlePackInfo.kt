/*
 * Immutable pack record that keeps its availability date as a string and parses it again on every
 * read.
 */
package com.rentania.mpuzzle.android.puzzle

import java.util.Date

import settings.ConfigurationReader

class PuzzlePackInfo(
    val path: String,
    val version: Int,
    val itemTextColor: Int?,
    val itemPreviewLocked: String?,
    val availableDateString: String?,
    val description: String?
) {
    /**
     * Null when no date string is set; otherwise it is whatever ConfigurationReader.parseDate
     * returns for that string.
     */
    val availableDate: Date?
        get() = availableDateString?.let {
            ConfigurationReader.parseDate(it)
        }
}
