package com.rentania.mpuzzle.android.exceptions

/**
 * Raised when in-app purchases are not available on the device; a purchase restore that meets it
 * keeps the original purchase info.
 */
class NoIapException : Exception()
