package com.jaldavo.sdk.internal

internal class MappedFlow2(private val source: DataFlow<EventState?>) : DataFlow<EventState> {
    override suspend fun collect(collector: ValueEmitter<EventState>) {
        source.collect(object : ValueEmitter<EventState?> {
            override suspend fun emit(value: EventState?) {
                // A null from the source is emitted as INIT, so collectors never receive null.
                val mapped = value ?: EventState.INIT
                collector.emit(mapped)
            }
        })
    }
}
