/*
 * Unchecked error whose message names both states of a rejected RecipeEventState transition.
 */
package com.rentania.mpuzzle.android.recipeevent


class RecipeEventStateException(fromState: RecipeEventState, toState: RecipeEventState) : RuntimeException(
    "Invalid transition from state ${fromState.name} to state ${toState.name}"
)
