/*
 * Delegates collection to the wrapped DataFlow, passing each value through a cancellation-checking
 * CollectorWrapper.
 */
package com.jaldavo.sdk.internal

internal class FlowWrapper<T>(flow: DataFlow<T>) : DataFlow2<T> {

    private val flow = flow

    override suspend fun collect(collector: ValueEmitter<T>) {
        return flow.collect(CollectorWrapper(collector))
    }
}
