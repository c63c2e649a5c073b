package com.jaldavo.sdk.internal

/**
 * Implementers must also provide LayoutModifier's members besides onReady.
 */
internal interface ReadyListener2: LayoutModifier {
    fun onReady()
}
