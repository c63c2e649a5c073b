package com.rentania.mpuzzle.android.exceptions

/**
 * A puzzle could not be fetched from any host or its image could not be stored.
 */
class CloudDownloadException : Exception("Puzzle download failed")
