/*
 * Models a single close action that records whether the action was accepted, false by default.
 */
package com.evrito.feature.britevel.presentation

sealed interface BriteVelAction {
    data class Close(val isActionAccepted: Boolean = false) : BriteVelAction
}
