/*
 * Declares a suspending check that reports whether a flag is enabled.
 */
package com.jaldavo.sdk.internal

internal interface AsyncFlagProvider {
    suspend fun awaitEnabled(): Boolean
}
