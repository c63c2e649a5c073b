/*
 * Base adapter that answers readiness with a timeout. If the ad is ready already, the listener is
 * told at once. Otherwise a main-thread coroutine adds a temporary listener and waits for the next
 * onAdLoaded, then calls ready. If the timeout passes first, it calls notReady. doInvalidate
 * cancels these waits, and their cancellation handler removes the temporary listener.
 */
package com.evrito.mopub.advertisement.adapter

import timber.log.Timber

import java.lang.ref.WeakReference

import com.evrito.mopub.advertisement.listeners.AdAdapterListenerStub

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal abstract class CommonAdapter : AdAdapter {
    /**
     * Внутренний скоуп для запуска корутин адаптера
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Внутреняя работа по ожиданию показа
     */
    private var awaitReadyJob: Job? = null

    protected open fun doInvalidate() {
        Timber.d("[MOPUB] adEvent $format INVALIDATE adUnitId $adUnitId")
        coroutineScope.coroutineContext.cancelChildren()
    }

    override fun isReady(timeout: Long, listener: AdReadyListener) {
        // A weak reference means no callback is made once the listener has been collected.
        val listenerRef = WeakReference(listener)
        // A new call cancels the earlier wait, so only the latest listener gets an answer.
        awaitReadyJob?.cancel()
        if (!isReady) {
            Timber.d("[MOPUB] adEvent $format AWAIT READY STATE adUnitId $adUnitId")
            this.awaitReadyJob = coroutineScope.launch {
                // A null result means the timeout ran out. For example, with a timeout of 3000 and
                // no load within 3 s, notReady is called.
                withTimeoutOrNull(timeout) {
                    if (awaitReady(this@CommonAdapter)) {
                        Timber.d("[MOPUB] adEvent $format advert READY adUnitId $adUnitId")
                        listenerRef.get()?.ready()
                    } else {
                        Timber.d("[MOPUB] adEvent $format advert NOT READY adUnitId $adUnitId")
                        listenerRef.get()?.notReady()
                    }
                } ?: run {
                    Timber.w("[MOPUB] adEvent $format TIMEOUT AWAITING adUnitId $adUnitId")
                    listenerRef.get()?.notReady()
                }
            }
        } else listenerRef.get()?.ready()
    }

    /**
     * Ожидание состояния готовности
     */
    private suspend fun awaitReady(adapter: AdAdapter): Boolean =
        suspendCancellableCoroutine { c ->
            val listener = object : AdAdapterListenerStub() {
                override fun onAdLoaded(adapter: AdAdapter) {
                    // The isActive check avoids resuming after cancellation. Removing itself makes
                    // the listener fire once.
                    if (c.isActive) {
                        adapter.removeListener(this)
                        c.resume(true)
                    }
                }
            }
            // On timeout, a newer isReady call or doInvalidate, the temporary listener is removed
            // from the adapter.
            c.invokeOnCancellation {
                Timber.w("[MOPUB] adEvent $format CANCEL AWAITING READY STATE adUnitId $adUnitId")
                adapter.removeListener(listener)
            }
            adapter.addListener(listener)
        }
}
