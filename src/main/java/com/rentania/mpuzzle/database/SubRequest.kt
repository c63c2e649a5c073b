/*
 * Contract for a SQL condition fragment exposed as subRequest.
 */
package com.rentania.mpuzzle.database

interface SubRequest {
    val subRequest: String
}
