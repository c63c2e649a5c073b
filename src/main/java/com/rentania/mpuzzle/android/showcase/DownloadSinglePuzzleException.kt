/*
 * Error with an optional code; code 5 gives message "code : 5", null gives an empty message.
 */
package com.rentania.mpuzzle.android.showcase

class DownloadSinglePuzzleException(val code: Int? = null) : Exception(
    code?.let { "code : $it" } ?: ""
)
