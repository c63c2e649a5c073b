/*
 * Signals a move between two charity states that is not allowed, naming both states.
 */
package com.rentania.domain

class CharityEventStateTransitionException(fromState: CharityState, toState: CharityState) : RuntimeException("Invalid transition from state ${fromState.name} to state ${toState.name}")
