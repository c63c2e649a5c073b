/*
 * A functional interface for a no-argument suspending action, callable as action().
 */
package com.jaldavo.sdk.internal

internal fun interface SuspendUnitAction {
    suspend operator fun invoke()
}
