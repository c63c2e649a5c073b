/*
 * Contract that reports whether something is available, as a plain Boolean.
 */
package com.jaldavo.sdk.internal

interface AvailabilityCheck {
    fun isAvailable(): Boolean
}
