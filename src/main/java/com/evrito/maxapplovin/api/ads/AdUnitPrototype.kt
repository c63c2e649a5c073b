/*
 * Base ad unit that loads when its reload policy asks and answers readiness from its state flow.
 * Subclasses supply state, type and loadAd2, then call attachReloadPolicy so the policy watches
 * state and its ReloadRequested events run loadAd2 on Dispatchers.Default.
 */
package com.evrito.maxapplovin.api.ads

import com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitEvent
import com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitReloadPolicy
import com.evrito.maxapplovin.utils.Loggable
import com.evrito.maxapplovin.utils.logD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

abstract class AdUnitPrototype(
    protected val scope: CoroutineScope,
    private val reloadPolicy: AdUnitReloadPolicy
) : AdUnit2 {

    abstract override val state: StateFlow<AdState>
    abstract override val type: AdFormat

    /**
     * The default throws, so any subclass that attaches a reload policy must override it.
     */
    protected open suspend fun loadAd2() {
        throw NotImplementedError("load have to be implemented")
    }

    private suspend fun onReloadEvent(event: AdUnitEvent) {
        logD { "new reload policy event: $event for $type" }
        when (event) {
            AdUnitEvent.ReloadRequested -> loadAd2()
        }
    }

    /**
     * Call only once state is initialized; each call adds another collector on scope.
     */
    protected fun attachReloadPolicy() {
        reloadPolicy.subscribeOnAdUnitState(state)
        scope.launch(Dispatchers.Default) {
            reloadPolicy.events.collect(::onReloadEvent)
        }
    }

    protected fun isDisplayed(): Boolean {
        return state.value is AdState.Loading
    }

    override fun isReady(): Boolean = state.value is AdState.Loaded

    /**
     * When already loaded, onSuccess runs at once on the caller's thread; otherwise a callback
     * runs later on Main.
     */
    override fun isReady(timeOut: Long, onSuccess: () -> Unit, onTimeout: () -> Unit) {
        if (isReady()) {
            onSuccess()
            return
        }
        scope.launch(Dispatchers.Default) {
            // Waits until the state turns ready; a null result means the timeout expired first
            withTimeoutOrNull(timeOut) {
                // Completes as soon as a Loaded value arrives; e.g. timeOut 3000 with Loaded at
                // 1000 ms calls onSuccess near 1000 ms.
                state.takeWhile { !isReady() }.collect()
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            } ?: withContext(Dispatchers.Main) {
                onTimeout()
            }
        }
    }

    companion object : Loggable.TagHolder(
        tag = "[MAX]|[AD UNIT]",
    )
}
