/*
 * Names the eight collect-event lifecycle states as singleton objects, each carrying a string name
 * that is also its toString output. toState maps a stored name back to its object and returns null
 * for any unknown string, so the names serve as the stored form of a state.
 */
package com.rentania.mpuzzle.android.collectevent.core

internal sealed class CollectEventState private constructor(val stateName: String) {

    companion object {
        /**
         * Matching is exact and case-sensitive, and any state left out of this when comes back as
         * null.
         */
        fun toState(string: String): CollectEventState? {
            return when (string) {
                IdleState.stateName -> IdleState
                PreparingState.stateName -> PreparingState
                WaitBeginPopupState.stateName -> WaitBeginPopupState
                WaitingState.stateName -> WaitingState
                StartingState.stateName -> StartingState
                ActiveState.stateName -> ActiveState
                FinishedState.stateName -> FinishedState
                RestartingState.stateName -> RestartingState
                else -> null
            }
        }
    }

    object IdleState : CollectEventState("Idle")

    object PreparingState : CollectEventState("Preparing")

    object WaitBeginPopupState : CollectEventState("WaitBeginPopup")

    object WaitingState : CollectEventState("Waiting")

    object StartingState : CollectEventState("Starting")

    object ActiveState : CollectEventState("Active")

    object FinishedState : CollectEventState("Finished")

    object RestartingState : CollectEventState("Restarting")

    override fun toString(): String = stateName
}
