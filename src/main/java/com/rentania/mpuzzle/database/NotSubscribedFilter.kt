/*
 * Limits results to puzzles whose is_subscribe column is zero.
 */
package com.rentania.mpuzzle.database

class NotSubscribedFilter : SubscribeFilter {
    override val request: String
        get() = "puzzle_info.is_subscribe = 0"
}
