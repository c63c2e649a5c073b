/*
 * Callback that reports a new MFR flag value whenever it changes.
 */
package com.jaldavo.sdk.internal

interface PriceChangeListener {
    fun onMfrChanged(newMFR: Boolean)
}
