/*
 * Exception for cutout failures, carrying a caller-supplied message.
 */
package com.rentania.mpuzzle.android.cutouts

class CutoutsException(message: String) : Exception(message)
