/*
 * Contract for an id-based SQL condition; getPuzzleId skips it when isEmpty is true.
 */
package com.rentania.mpuzzle.database

interface IdFilter {
    val request: String
    val isEmpty: Boolean
}
