/*
 * Declares an availability check and a suspending run that takes a fallback callback.
 */
package com.jaldavo.sdk.internal

interface AvailabilityGate {

    suspend fun runOrFallback(fallback: () -> Unit): ReviewType

    fun isAvailable(): Boolean
}
