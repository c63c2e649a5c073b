/*
 * Interaction stream backed by one shared flow: callers emit with or without suspending, and
 * collectors read that same flow.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class InteractionSourceImpl : InteractionSource {
    /**
     * No replay plus DROP_OLDEST means tryEmit always succeeds; when 16 items are pending, the
     * oldest is dropped.
     */
    private val interactions = MutableSharedFlow<Marker14>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override fun tryEmit(interaction: Marker14): Boolean {
        return interactions.tryEmit(interaction)
    }

    override suspend fun emit2(interaction: Marker14) {
        interactions.emit(interaction)
    }

    override fun getInteractions(): MutableSharedFlow<Marker14> {
        return interactions
    }
}
