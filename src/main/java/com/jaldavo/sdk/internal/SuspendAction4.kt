/*
 * Suspending action that yields a MelriTecInfo, or null, when invoked.
 */
package com.jaldavo.sdk.internal

internal fun interface SuspendAction4 {
    suspend operator fun invoke(): MelriTecInfo?
}
