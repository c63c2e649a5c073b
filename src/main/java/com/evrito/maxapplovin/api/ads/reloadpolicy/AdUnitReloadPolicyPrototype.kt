/*
 * Base reload policy: a state flow passed to subscribeOnAdUnitState is collected on the scope.
 * Each Failed state schedules a ReloadRequested after a delay from the strategy, and each Loaded
 * state resets the attempt counter. Forced and scheduled events both go through sendEvent, which
 * keeps at most one pending emission.
 */
package com.evrito.maxapplovin.api.ads.reloadpolicy

import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.api.ads.AdState
import com.evrito.maxapplovin.utils.Loggable
import com.evrito.maxapplovin.utils.logD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

abstract class AdUnitReloadPolicyPrototype(
    private val scope: CoroutineScope,
    private val adUnitType: AdFormat,
    private val delayStrategy: RetryDelayStrategy
) : AdUnitReloadPolicy {
    companion object : Loggable.TagHolder("[MAX]|[RELOADER]")

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event sent with no collector is not kept.
     */
    private val mutableEvents = MutableSharedFlow<AdUnitEvent>()
    /**
     * Failures since the last Loaded; it is read as the retry index before it is incremented.
     */
    private var attemptCount = 0
    private var reloadJob: Job? = null

    override val events: SharedFlow<AdUnitEvent> = mutableEvents

    private fun incrementAttempt() {
        attemptCount++
    }

    private fun resetAttempt() {
        attemptCount = 0
    }

    private fun nextDelay(): Long = delayStrategy.calculateDelay(attemptCount)

    init {
        logD {  "create $adUnitType reload policy" }
    }

    // Resets the retry counter on load; on failure schedules a reload after the current backoff delay.
    protected open suspend fun handleAdUnitState(state: AdState) {
        when (state) {
            is AdState.Loaded -> resetAttempt()
            is AdState.Failed -> {
                // The delay uses the count before incrementing, so the first failure passes 0;
                // with the exponential strategy that reloads at once, and the second failure waits
                // 2000 ms.
                sendEvent(AdUnitEvent.ReloadRequested, withDelay = nextDelay())
                incrementAttempt()
            }
            else -> {}
        }
    }

    @Synchronized
    protected fun sendEvent(event: AdUnitEvent, withDelay: Long = 0) {
        logD { "send $event with delay: $withDelay to $adUnitType" }
        // Cancelling the previous job drops any event still waiting or emitting, so a forced event
        // replaces a pending backoff reload.
        reloadJob?.cancel()
        reloadJob = scope.launch {
            delay(withDelay)
            mutableEvents.emit(event)
        }
    }

    override fun forcedEvent(event: AdUnitEvent) {
        sendEvent(event, withDelay = 0)
    }


    override fun subscribeOnAdUnitState(adUnitState: StateFlow<AdState>) {
        logD { "subscribe on $adUnitType state flow" }

        scope.launch(Dispatchers.Default) {
            adUnitState.collect { state ->
                logD { "collect state: $state from ${adUnitType.name}" }
                handleAdUnitState(state)
            }
        }
    }
}
