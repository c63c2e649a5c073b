/*
 * Sending side of a channel: suspending send, non-suspending trySend, and close with an optional
 * cause.
 */
package com.jaldavo.sdk.internal

interface SendChannel<in E> {
    suspend fun send(element: E)
    fun trySend(element: E): Object
    fun close(cause: Throwable? = null): Boolean
    fun invokeOnClose(handler: (Throwable?) -> Unit)
    val isClosedForSend: Boolean
}
