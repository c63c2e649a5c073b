package com.rentania.mpuzzle.android.tournament

import com.jaldavo.sdk.internal.GamePhase

/**
 * Unchecked, so callers need not declare it for disallowed GamePhase changes.
 */
class TournamentStateException(
    fromState: GamePhase,
    toState: GamePhase
) : RuntimeException("Invalid transition from state $fromState to state $toState")
