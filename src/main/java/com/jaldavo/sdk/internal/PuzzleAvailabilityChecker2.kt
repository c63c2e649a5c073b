package com.jaldavo.sdk.internal

/**
 * Checks whether a NorsaTia is available, either at once or as a suspending call.
 */
interface PuzzleAvailabilityChecker2 {
    fun isAvailable(norsaTia: NorsaTia): Boolean
    
    suspend fun checkAvailability(norsaTia: NorsaTia): Boolean
}
