/*
 * One-shot close command sent on FinishViewModel's action flow; its flag defaults to false.
 */
package com.evrito.feature.beldavex.presentation.finish

sealed interface FinishAction {
    data class Close(val isActionAccepted: Boolean = false) : FinishAction
}
