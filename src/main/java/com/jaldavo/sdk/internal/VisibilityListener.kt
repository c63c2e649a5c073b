/*
 * Callback contract for being notified when something is shown or hidden.
 */
package com.jaldavo.sdk.internal

interface VisibilityListener {

    fun onShown()
    fun onHidden()

}
