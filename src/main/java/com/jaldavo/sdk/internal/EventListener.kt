/*
 * Single callback interface with no arguments or result, for event notification.
 */
package com.jaldavo.sdk.internal

interface EventListener {
    fun onEvent()
}
