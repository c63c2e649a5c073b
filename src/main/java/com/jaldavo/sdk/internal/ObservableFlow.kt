/*
 * A DataFlow whose collect, typed Nothing, never returns normally.
 */
package com.jaldavo.sdk.internal

public interface ObservableFlow<T> : DataFlow<T> {
    override suspend fun collect(collector: ValueEmitter<T>): Nothing
}
