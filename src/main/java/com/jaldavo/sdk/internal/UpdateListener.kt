/*
 * Callback with a single no-argument notification that carries no details.
 */
package com.jaldavo.sdk.internal

internal interface UpdateListener {
    fun onUpdated()
}
