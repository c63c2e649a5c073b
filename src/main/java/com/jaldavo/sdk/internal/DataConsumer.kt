/*
 * Callback contract that hands AndroidData to an implementation inside a coroutine.
 */
package com.jaldavo.sdk.internal

interface DataConsumer {
    suspend fun handleData(data: AndroidData)
}
