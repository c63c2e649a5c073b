package com.rentania.mpuzzle.android.exceptions

/**
 * Raised when no stored info exists for a requested package. The message is fixed.
 */
class NoPackageInfoException : Exception("No package info")
