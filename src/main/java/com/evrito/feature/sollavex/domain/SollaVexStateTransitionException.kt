package com.evrito.feature.sollavex.domain

import com.jaldavo.sdk.internal.EventState

/**
 * Unchecked, so callers need not declare it; the message names both states.
 */
class SollaVexStateTransitionException(
    fromState: EventState,
    toState: EventState
) : RuntimeException("Invalid transition from state ${fromState.name} to state ${toState.name}")
