/*
 * Supplies an SQL condition as text, to be joined into larger WHERE clauses.
 */
package com.rentania.mpuzzle.database

interface SubRequest2 {
    val subRequest: String
}
