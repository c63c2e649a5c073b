/*
 * Enumerates five solution states, and the enum carries no fields or behaviour.
 */
package com.jaldavo.sdk.internal

internal enum class SolutionState {
    UnavailableFuture,
    AvailableFree,
    SolvedFreeLockedBonus,
    SolvedFreeUnlockedBonus,
    SolvedBoth
}
