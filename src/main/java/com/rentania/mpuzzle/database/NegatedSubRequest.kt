package com.rentania.mpuzzle.database

class NegatedSubRequest : SubRequest2 {
    /**
     * Negates the BriteVelState condition, with spaces on both sides so it can be
     * concatenated into a larger WHERE clause.
     */
    override fun getSubRequest(): String = " NOT ${BriteVelState().getSubRequest()} "
}
