/*
 * Formats a position zero-padded to at least four digits with US symbols. For example, 7 gives
 * "0007" and 12345 gives "12345".
 */
package com.rentania.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object PuzzleIdFormatter {
    fun getPuzzleId(position: Int): String {
        val symbols = DecimalFormatSymbols(Locale.US)
        return DecimalFormat("0000", symbols).format(position.toLong())
    }
}
