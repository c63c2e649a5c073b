/*
 * Implements EventBus on one shared flow: emit suspends on the mutable flow, while events exposes
 * only its read-only view.
 */
package com.jaldavo.sdk.internal

class EventFlowHolder : EventBus {

    private val eventFlow = createEventFlow<BusEvent>()
    private val publicEventFlow = eventFlow.asSharedFlow()

    override suspend fun emit(event: BusEvent) {
        eventFlow.emit(event)
    }

    override val events: ObservableFlow<BusEvent>
        get() = publicEventFlow
}
