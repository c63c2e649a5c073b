package com.rentania.mpuzzle.android.recipeevent

import com.jaldavo.sdk.internal.EventState2

/**
 * Unchecked. The message names both states, so logs show which transition was rejected.
 */
class RecipeEventStateException(fromState: EventState2, toState: EventState2) : RuntimeException(
    "Invalid transition from state ${fromState.getName()} to state ${toState.getName()}"
)
