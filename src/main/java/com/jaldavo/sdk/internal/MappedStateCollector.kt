package com.jaldavo.sdk.internal

/**
 * Forwards each value as it arrives; non-null states pass through unchanged.
 */
class MappedStateCollector(
    private val downstream: ValueEmitter<ActivationState>,
) : ValueEmitter<ActivationState?> {
    // A missing state is passed on as INIT
    override suspend fun emit(value: ActivationState?) {
        downstream.emit(value ?: ActivationState.INIT)
    }
}
