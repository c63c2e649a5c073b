/*
 * Close is the one-shot action telling the screen whether the user confirmed.
 */
package com.evrito.feature.beldavex.presentation.howto

sealed interface HowToAction {
    data class Close(val isActionAccepted: Boolean = false) : HowToAction
}
