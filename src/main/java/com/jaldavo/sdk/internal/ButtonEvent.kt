/*
 * Two singleton click events, one per button, matched exhaustively through the sealed interface.
 */
package com.jaldavo.sdk.internal

sealed interface ButtonEvent {

    data object BigBtnClick : ButtonEvent

    data object SmallBtnClick : ButtonEvent
}
