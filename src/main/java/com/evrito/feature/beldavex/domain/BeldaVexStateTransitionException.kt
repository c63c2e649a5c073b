/*
 * Unchecked exception naming both states by enum name for a rejected transition.
 */
package com.evrito.feature.beldavex.domain

import com.evrito.feature.beldavex.data.BeldaVexState

class BeldaVexStateTransitionException(
    fromState: BeldaVexState,
    toState: BeldaVexState
) : RuntimeException("Invalid transition from state ${fromState.name} to state ${toState.name}")
