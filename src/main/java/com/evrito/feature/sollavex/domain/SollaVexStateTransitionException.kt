/*
 * Runtime exception naming both states of a rejected state transition.
 */
package com.evrito.feature.sollavex.domain

class SollaVexStateTransitionException(
    fromState: SollaVexState,
    toState: SollaVexState
) : RuntimeException("Invalid transition from state ${fromState.name} to state ${toState.name}")
