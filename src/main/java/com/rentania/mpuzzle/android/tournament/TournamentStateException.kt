package com.rentania.mpuzzle.android.tournament


/**
 * Unchecked, so callers need not declare it for disallowed TournamentState changes.
 */
class TournamentStateException(
    fromState: TournamentState,
    toState: TournamentState
) : RuntimeException("Invalid transition from state $fromState to state $toState")
