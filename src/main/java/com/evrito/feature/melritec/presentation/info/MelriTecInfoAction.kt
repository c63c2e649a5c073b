/*
 * Actions emitted from the info presentation layer; Close defaults isActionAccepted to false.
 */
package com.evrito.feature.melritec.presentation.info

sealed interface MelriTecInfoAction {
    data class Close(
        val isActionAccepted: Boolean = false
    ): MelriTecInfoAction
}
