/*
 * Listener for collect event phase changes; only onFinished receives the event kind.
 */
package com.rentania.mpuzzle.android.collectevent.core

interface CollectEventCallback {
    fun onWaiting()
    fun onStarting()
    fun onActive()
    fun onFinished(event: CollectEventKind)
    fun onPreparing()
    fun onRestarting()
}
