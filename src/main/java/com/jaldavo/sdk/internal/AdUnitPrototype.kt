/*
 * Base class for ad units whose readiness is read from the `state` flow, where `LoadedState` means
 * ready and `LoadingState` means loading. `attachReloadPolicy` passes that state to the reload
 * policy and collects its events on `Dispatchers.Default`, so each `Reload` event calls `loadAd2`.
 * Reloads happen only after a subclass calls it. `awaitReady` waits on the same state until it
 * becomes loaded or time runs out, and runs the callbacks on Main.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import android.util.Log
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.CoroutineScope
import com.evrito.maxapplovin.api.ads.AdState

abstract class AdUnitPrototype(
    protected val scope: CoroutineScope,
    private val reloadPolicy: ReloadPolicy
) : Loadable {

    protected abstract suspend fun loadAd2()

    companion object : TaggedImpl("[MAX]|[AD UNIT]")

    private suspend fun onReloadEvent(event: ReloadEvent) {
        val priority = LogLevel.Debug.priority
        // The message is written only when debug is at or above the configured minimum level.
        if (priority >= LogConfig.minLevel.priority) {
            val threadName = Thread.currentThread().name
            val message = "new reload policy event: $event for $type"
            // Falls back to info level when the tag is not loggable at debug level
            val level = if (!Log.isLoggable(Companion.tag, priority)) Log.INFO else priority
            LogConfig.writer(level, Companion.tag, " [THR: $threadName] $message")
        }
        when (event) {
            ReloadEvent.Reload -> loadAd2()
        }
    }

    protected fun attachReloadPolicy() {
        reloadPolicy.onAdUnitState(state)
        // Each call starts another collector that lives as long as `scope`, so calling it twice
        // loads twice for every event.
        scope.launch(Dispatchers.Default) {
            reloadPolicy.events.collect { event ->
                onReloadEvent(event)
            }
        }
    }

    open override fun isReady() = state.value is AdState.LoadedState

    protected fun isLoading() = state.value is AdState.LoadingState

    override fun awaitReady(timeOut: Long, onSuccess: () -> Unit, onTimeout: () -> Unit) {
        // This fast path runs `onSuccess` on the caller's thread, not on Main.
        if (isReady()) {
            onSuccess()
            return
        }
        scope.launch(Dispatchers.Default) {
            withTimeoutOrNull(timeOut) {
                // This suspends until `state` emits while `isReady()` is true.
                state.map { isReady() }.first { it }
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            } ?: withContext(Dispatchers.Main) {
                onTimeout()
            }
        }
    }
}
