/*
 * Contract requiring two no-argument operations, reset and release.
 */
package com.jaldavo.sdk.internal

internal interface Resettable {
    fun reset()

    fun release()
}
