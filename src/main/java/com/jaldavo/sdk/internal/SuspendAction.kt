/*
 * A single suspending task that is run with no arguments and no result.
 */
package com.jaldavo.sdk.internal

internal interface SuspendAction {
    suspend fun run()
}
