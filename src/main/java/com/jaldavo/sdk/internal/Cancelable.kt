/*
 * Declares a single cancel operation for work that can be stopped.
 */
package com.jaldavo.sdk.internal

interface Cancelable {
    fun cancel()
}
