/*
 * Holds host URLs behind a one-shot latch. setHostUrls stores a value without releasing waiting
 * readers. Only clearHostUrls opens the latch, after which every getHostUrls call returns the
 * latest value at once.
 */
package com.jaldavo.sdk.internal

import java.io.InterruptedIOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * Readers block in [getHostUrls] until the latch is released.
 */
internal class HostUrlsHolder: HostUrlStore {
    private val hostUrlsRef = AtomicReference<HostUrls?>(null)
    private val readyLatch = CountDownLatch(1)

    override fun getHostUrls(): HostUrls? = try {
        readyLatch.await()
        hostUrlsRef.get()
    } catch (e: InterruptedException) {
        // Restores the interrupt flag before rethrowing as an IO exception, so callers can still
        // see the interruption.
        Thread.currentThread().interrupt()
        throw InterruptedIOException("Thread interrupted during latch wait").apply {
            initCause(e)
        }
    }

    override fun setHostUrls(hostUrls: HostUrls?) {
        hostUrlsRef.set(hostUrls)
    }

    override fun clearHostUrls() {
        readyLatch.countDown()
    }
}
