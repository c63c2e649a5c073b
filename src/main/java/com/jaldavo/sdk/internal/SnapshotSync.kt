/*
 * Starts, once per process, a coroutine in AppScope that drains a one-slot channel and calls g.e.m
 * for each signal. It also registers a callback with g.e.j that sends into that channel. The
 * snapshotPending flag keeps at most one signal outstanding.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.snapshots.g
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

internal object SnapshotSync {
    private val started = AtomicBoolean(false)
    private val snapshotPending = AtomicBoolean(false)
    fun start() {
        if (started.compareAndSet(false, true)) {
            val syncChannel = Channel<Unit>(1)
            CoroutineScope(AppScope).launch {
                syncChannel.consumeEach {
                    // Cleared before g.e.m runs, so a callback that fires during that call queues
                    // a new signal instead of being dropped.
                    snapshotPending.set(false)
                    g.e.m()
                }
            }
            // Writes are coalesced: only one notification is queued until it is handled
            g.e.j {
                if (snapshotPending.compareAndSet(false, true)) {
                    syncChannel.trySend(Unit)
                }
            }
        }
    }
}
