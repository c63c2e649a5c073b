/*
 * One-off effects that make the start dialog close, open the main screen or show an error.
 */
package com.evrito.feature.beldavex.presentation.start

sealed interface StartEffect {

    data class Close(val isActionAccepted: Boolean = false) : StartEffect

    object ShowBeldaVexMain : StartEffect

    object ShowError : StartEffect
}
