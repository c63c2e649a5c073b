package com.rentania.domain

import com.jaldavo.sdk.internal.ActivationState

/**
 * Thrown for a state change that is not allowed; the message names both the source and target
 * state.
 */
class CharityEventStateTransitionException(fromState: ActivationState, toState: ActivationState) : RuntimeException("Invalid transition from state ${fromState.name} to state ${toState.name}")
