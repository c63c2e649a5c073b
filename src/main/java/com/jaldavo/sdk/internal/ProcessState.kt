/*
 * Defines the fixed set of named process states as singletons, each with a text name that toString
 * returns, so a state can be written out as text and looked up again by that name.
 */
package com.jaldavo.sdk.internal

internal sealed class ProcessState(val stateName: String) {

    object Idle : ProcessState("Idle")

    object Preparing : ProcessState("Preparing")

    object WaitBeginPopup : ProcessState("WaitBeginPopup")

    object Waiting : ProcessState("Waiting")

    object Starting : ProcessState("Starting")

    object Active : ProcessState("Active")

    object Finished : ProcessState("Finished")

    object Restarting : ProcessState("Restarting")

    override fun toString(): String {
        return stateName
    }

    companion object {
        /**
         * Looks up the state whose name matches exactly, case included; any other text gives null
         * rather than a default state.
         */
        fun fromName(string: String): ProcessState? {
            return when (string) {
                Idle.stateName -> Idle
                Preparing.stateName -> Preparing
                WaitBeginPopup.stateName -> WaitBeginPopup
                Waiting.stateName -> Waiting
                Starting.stateName -> Starting
                Active.stateName -> Active
                Finished.stateName -> Finished
                Restarting.stateName -> Restarting
                else -> null
            }
        }
    }

}
