/*
 * Contract for a text-search SQL condition exposed as request.
 */
package com.rentania.mpuzzle.database

interface SearchFilter {
    val request: String
}
