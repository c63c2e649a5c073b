package com.jaldavo.sdk.internal

/**
 * Returns the default buttons, with no button pressed.
 */
fun defaultPrimaryButtons(): PointerButtonState = PointerButtonState(0)

// Primary (0x01) or stylus primary (0x20) button bit.
val PointerButtonState.isPrimaryPressed: Boolean
    get() = packedValue and 0x21 != 0
