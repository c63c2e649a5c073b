/*
 * Sends a collected value to the channel only if cooldownMillis have passed since the last value
 * sent, whose time the shared ref holds.
 */
package com.rentania.utils

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class CooldownCollector<T>(
    private val ref: Ref.LongRef,
    private val cooldownMillis: Long,
    private val channel: ProducerScope<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val now = System.currentTimeMillis()
        // Example: with a cooldown of 500 and a last send at 1000 ms, a value at 1400 is dropped
        // and a value at 1500 is sent.
        if (now - ref.element >= cooldownMillis) {
            ref.element = now
            channel.trySend(value)
        }
    }
}
