package com.rentania.mpuzzle.database

class NegatedSubRequest : SubRequest2 {
    /**
     * Negates the CompletenessSubRequest condition, with spaces on both sides so it can be
     * concatenated into a larger WHERE clause.
     */
    override val subRequest: String
        get() = " NOT ${CompletenessSubRequest().subRequest} "
}
