/*
 * Wraps a SharedFlow so that every collect call passes its collector through an ActionEmitter
 * built with the given suspend action.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.SharedFlow

private class ActionSharedFlow<T>(
    private val sharedFlow: SharedFlow<T>,
    private val action: suspend (ValueEmitter<T>) -> Unit,
) : SharedFlow<T> {

    override suspend fun collect(collector: ValueEmitter<T>): Nothing {
        sharedFlow.collect(ActionEmitter(collector, action))
    }
}
