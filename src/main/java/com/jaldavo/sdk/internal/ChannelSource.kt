/*
 * Closable source of DataStore-backed values with continuation-passing methods that run a block
 * against the store or feed a send channel, plus an update stream.
 */
package com.jaldavo.sdk.internal

import androidx.datastore.core.DataStore

interface ChannelSource<T> : ClosableResource {
    fun <R> collectWith(
        block: CancellationHandler<in DataStore<T>, in Boolean, in CoroutineContinuation<in R>, out Any?>,
        completion: CoroutineContinuation<in R>,
    ): Any?

    fun getChannel(): UpdateStream

    fun emitAll(
        block: (SendChannel2<T>, CoroutineContinuation<in Unit>) -> Any?,
        completion: CoroutineContinuation<in Unit>,
    ): Any?
}
