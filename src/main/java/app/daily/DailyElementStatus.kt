/*
 * Enumerates daily element states, from not yet available to both solved.
 */
package app.daily

enum class DailyElementStatus {
    UnavailableFuture,
    AvailableFree,
    SolvedFreeLockedBonus,
    SolvedFreeUnlockedBonus,
    SolvedBoth
}
