package com.jaldavo.sdk.internal

public interface EventFlow2<T> : ObservableFlow<T>, ValueEmitter<T> {
    /**
     * The number of current subscribers, exposed as readable state.
     */
    public val subscriptionCount: ReadableState<Int>

    /**
     * Emits a value to this event flow without suspending.
     */
    public fun tryEmit(value: T): Boolean

    public override suspend fun emit(value: T)

    public fun clear()
}
