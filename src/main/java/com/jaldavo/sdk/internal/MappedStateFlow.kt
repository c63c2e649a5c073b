/*
 * Adapts a nullable-state flow: collecting wraps the given collector, so null values arrive
 * downstream as INIT.
 */
package com.jaldavo.sdk.internal

class MappedStateFlow(
    private val upstream: DataFlow<ActivationState?>,
) : DataFlow<ActivationState> {
    override suspend fun collect(collector: ValueEmitter<ActivationState>) {
        upstream.collect(
            MappedStateCollector(collector),
        )
    }
}
