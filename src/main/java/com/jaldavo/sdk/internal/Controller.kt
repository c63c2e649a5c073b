/*
 * Declares the lifecycle and enable-state operations that an implementing component must provide.
 */
package com.jaldavo.sdk.internal

interface Controller {
    fun start()
    fun stop()
    fun close()
    fun reset()
    fun setEnabled(isEnabled: Boolean)
    fun refresh()
}
