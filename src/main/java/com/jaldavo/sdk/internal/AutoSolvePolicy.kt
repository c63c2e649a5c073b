/*
 * Decides NorsaTia availability: the suspend path reads AdController2 state, and the synchronous
 * path looks only at C().
 */
package com.jaldavo.sdk.internal

class AutoSolvePolicy(
    private val settings: AdController2,
) : PuzzleAvailabilityChecker2 {

    override suspend fun checkAvailability(norsaTia: NorsaTia): Boolean {
        // The first true predicate, checked C then L then B, picks the query; if none is true the
        // result is false.
        return when {
            norsaTia.C() -> settings.isClosed()
            norsaTia.L() -> settings.isLoading()
            norsaTia.B() -> settings.isShowing()
            else -> false
        }
    }

    override fun isAvailable(norsaTia: NorsaTia): Boolean {
        return norsaTia.C()
    }
}
