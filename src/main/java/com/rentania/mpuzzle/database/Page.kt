/*
 * Limit and offset for paged queries; offset defaults to zero.
 */
package com.rentania.mpuzzle.database

data class Page(
        val limit: Int,
        val offset: Int = 0,
)
