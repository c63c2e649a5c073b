/*
 * Session lifecycle contract: start, check activity, suspend until finished, stop.
 */
package com.jaldavo.sdk.internal

interface SessionController {
    fun start()
    fun isActive(): Boolean
    suspend fun awaitFinish()
    fun stop()
}
