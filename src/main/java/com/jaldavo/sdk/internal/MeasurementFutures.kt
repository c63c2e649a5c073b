/*
 * Wraps calls on a MeasurementManager so that each one returns a Guava ListenableFuture. create
 * passes the context to MeasurementManager.a.a and returns null when that yields no manager, so
 * callers must handle a missing instance. Otherwise it returns the private implementation. Each
 * implementation method starts an async coroutine in a new CoroutineScope on
 * DefaultConfigs.primaryDefault and runs one manager call. It then adapts the Deferred with
 * asListenableFuture, so the future completes with that call's result or its exception.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope

abstract class MeasurementFutures {

    /**
     * inputEvent may be null, and it is handed to the manager exactly as given.
     */
    abstract fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): ListenableFuture<Unit>

    abstract fun registerTrigger(trigger: Uri): ListenableFuture<Unit>

    abstract fun getApiStatus(): ListenableFuture<Int>

    /**
     * Keeps only the manager; no scope is stored, because every call builds its own.
     */
    private class MeasurementFuturesImpl(private val measurementManager: MeasurementManager) : MeasurementFutures() {

        override fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): ListenableFuture<Unit> {
            return CoroutineScope(DefaultConfigs.primaryDefault).async {
                measurementManager.c(attributionSource, inputEvent)
            }.asListenableFuture()
        }

        override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
            return CoroutineScope(DefaultConfigs.primaryDefault).async {
                measurementManager.e(trigger)
            }.asListenableFuture()
        }

        override fun getApiStatus(): ListenableFuture<Int> {
            return CoroutineScope(DefaultConfigs.primaryDefault).async {
                measurementManager.b()
            }.asListenableFuture()
        }

        // This method and the three after it are not declared on MeasurementFutures, and this
        // class is private, so only code inside MeasurementFutures can call them.
        fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
            return CoroutineScope(DefaultConfigs.primaryDefault).async {
                // the request is forwarded to the manager
                measurementManager.a(deletionRequest)
            }.asListenableFuture()
        }

        fun registerSourceRequest(request: WebSourceRequest): ListenableFuture<Unit> {
            return CoroutineScope(DefaultConfigs.primaryDefault).async {
                measurementManager.d(request)
            }.asListenableFuture()
        }

        fun registerWebSource(request: WebSourceRegistrationRequest): ListenableFuture<Unit> {
            return CoroutineScope(DefaultConfigs.primaryDefault).async {
                // the request is forwarded to the manager
                measurementManager.f(request)
            }.asListenableFuture()
        }

        fun registerWebTrigger(request: WebTriggerRegistrationRequest): ListenableFuture<Unit> {
            return CoroutineScope(DefaultConfigs.primaryDefault).async {
                // the request is forwarded to the manager
                measurementManager.g(request)
            }.asListenableFuture()
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): MeasurementFutures? {
            val measurementManager: MeasurementManager? = MeasurementManager.a.a(context)
            return if (measurementManager != null) {
                MeasurementFuturesImpl(measurementManager)
            } else {
                null
            }
        }
    }
}
