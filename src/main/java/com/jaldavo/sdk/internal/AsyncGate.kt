/*
 * Declares suspending waits for sync, connection and readiness, plus a Unit event stream.
 */
package com.jaldavo.sdk.internal

interface AsyncGate {
    suspend fun awaitSync()

    suspend fun awaitConnected(): Boolean

    suspend fun awaitReady(): Boolean

    fun events(): DataFlow<Unit>
}
