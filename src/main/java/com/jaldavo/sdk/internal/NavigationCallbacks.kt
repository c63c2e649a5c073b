/*
 * Callbacks a screen receives when it is shown, hidden, navigated back from or closed.
 */
package com.jaldavo.sdk.internal

interface NavigationCallbacks {
    fun onShow()

    fun onHide()

    fun onBack()

    fun onClose()
}
