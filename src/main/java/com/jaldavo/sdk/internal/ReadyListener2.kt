/*
 * LayoutModifier that implementers extend with an onReady callback.
 */
package com.jaldavo.sdk.internal

interface ReadyListener2: LayoutModifier {
    fun onReady()
}
