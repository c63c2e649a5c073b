package com.rentania.mpuzzle.database

/**
 * Interface to implement for different category-related strategies
 */
interface CategoryFilter {
    /**
     * SQL condition text that getPuzzleId joins with AND; it can reference package_info.
     */
    val request: String
}
