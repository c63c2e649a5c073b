/*
 * Contract for requesting owner focus, with an optional direction and previous bounds, and for
 * clearing it.
 */
package com.jaldavo.sdk.internal

internal interface OwnerFocusController {

    fun requestOwnerFocus_7o62pno(
        focusDirection: androidx.compose.ui.focus.FocusDirection?,
        previouslyFocusedRect: Bounds3?,
    ): Boolean

    fun clearOwnerFocus()
}
