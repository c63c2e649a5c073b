/*
 * Turns backend layout callbacks into a cold flow. Each collection registers its own consumer and
 * relays values through a channel. It unregisters that consumer when collection ends.
 */
package com.jaldavo.sdk.internal

import android.app.Activity
import androidx.core.util.Consumer
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.Executor

internal class WindowInfoTrackerImpl(
    private val windowMetricsCalculator: EmptyMarker6,
    private val windowBackend: PurchaseLauncher
) : Tracker {

    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo2> {
        return flow {
            // Keeps at most ten pending values and drops the oldest when full, so trySend never
            // suspends the callback.
            val bufferedFlow = Channel<WindowLayoutInfo2>(
                10, BufferOverflow.DROP_OLDEST
            )

            val consumer = Consumer(bufferedFlow::trySend)
            // The executor runs callbacks directly on whichever thread delivers them.
            windowBackend.launchPurchase(activity, Executor { it.run() }, consumer)
            try {
                for (layoutInfo in bufferedFlow) {
                    emit(layoutInfo)
                }
            } finally {
                // The channel is never closed, so this runs on cancellation and unregisters the
                // same consumer.
                windowBackend.queryPurchases(consumer)
            }
        }
    }

    companion object
}
