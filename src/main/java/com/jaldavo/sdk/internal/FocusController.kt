/*
 * Contract for checking focus, requesting it for a FocusTarget, and clearing it.
 */
package com.jaldavo.sdk.internal

interface FocusController {

    fun hasFocus(): Boolean

    fun requestFocus(focus: FocusTarget)

    fun clearFocus()
}
