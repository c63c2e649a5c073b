/*
 * Watches an ad unit's state flow and, after each failure, emits a Reload event on a shared flow
 * once a backoff delay has passed. The delay comes from the number of failures since the last
 * successful load, and a Loaded state resets that count. onAdUnitState launches a collector that
 * passes each state to handleState. onEvent forwards an outside event with no delay. Every send
 * cancels the delivery that is still pending, so only the most recent scheduled event is emitted.
 */
package com.jaldavo.sdk.internal

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class AdUnitReloadPolicy(
    private val scope: CoroutineScope,
    private val adUnitType: AdFormat2,
    private val delayStrategy: BackoffPolicy
) : EventSink2 {
    
    private val eventChannel: EventFlow2<ReloadEvent> = Channels.sharedFlow(0)
    override val events: ObservableFlow<ReloadEvent> = eventChannel
    
    /**
     * Number of failures since the last Loaded state. It is read before it is incremented, so the
     * first failure uses delayFor(0) and the third uses delayFor(2).
     */
    private var retryAttempt = 0
    
    init {
        val priority = LogLevel2.Debug.priority
        // Logs only when Debug priority reaches the configured minimum level.
        if (priority >= LoggerConfig.minLevel().priority) {
            val threadName = Thread.currentThread().name
            val message = "create $adUnitType reload policy"
            // Falls back to info level when the tag is not loggable at the requested level
            val level = if (!Log.isLoggable(tag, priority)) Log.INFO else priority
            LoggerConfig.printer().invoke(level, tag, " [THR: $threadName] $message")
        }
    }

    // Resets the attempt counter or schedules a reload with backoff, depending on the state
    protected open suspend fun handleState(state: AdEvent) {
        when (state) {
            is AdEvent.Loaded -> resetAttempt()
            is AdEvent.Failed -> {
                // The delay is taken before the counter is incremented, so each failure's delay
                // matches the number of failures that came before it.
                sendDelayedEvent(ReloadEvent.Reload, currentDelay())
                incrementAttempt()
            }
            else -> {}
        }
    }
    
    private fun incrementAttempt() {
        retryAttempt++
    }
    
    private fun resetAttempt() {
        retryAttempt = 0
    }
    
    private fun currentDelay(): Long = delayStrategy.delayFor(retryAttempt)
    
    private var deliveryJob: Job? = null
    
    protected fun sendDelayedEvent(event: ReloadEvent, withDelay: Long = 0) {
        val priority = LogLevel2.Debug.priority
        if (priority >= LoggerConfig.minLevel().priority) {
            val threadName = Thread.currentThread().name
            val message = "send $event with delay: $withDelay to $adUnitType"
            val level = if (!Log.isLoggable(tag, priority)) Log.INFO else priority
            LoggerConfig.printer().invoke(level, tag, " [THR: $threadName] $message")
        }
        // A new event replaces any pending one. For example, an onEvent call during a backoff wait
        // cancels the delayed Reload and emits its own event at once.
        deliveryJob?.cancel()
        deliveryJob = scope.launch {
            CoroutineDelays.delayMillis(withDelay)
            eventChannel.emit(event)
        }
    }
    
    override fun onEvent(event: ReloadEvent) {
        sendDelayedEvent(event)
    }
    
    override fun onAdUnitState(adUnitState: ReadableState<out AdEvent>) {
        val priority = LogLevel2.Debug.priority
        if (priority >= LoggerConfig.minLevel().priority) {
            val threadName = Thread.currentThread().name
            val message = "subscribe on $adUnitType state flow"
            val level = if (!Log.isLoggable(tag, priority)) Log.INFO else priority
            LoggerConfig.printer().invoke(level, tag, " [THR: $threadName] $message")
        }
        // Each call launches a separate collector in the given context, and it lives as long as
        // the scope or the flow.
        scope.launch(DefaultConfigs.getPrimaryDefault()) {
            adUnitState.collect { eventState ->
                val statePriority = LogLevel2.Debug.priority
                if (statePriority >= LoggerConfig.minLevel().priority) {
                    val threadName = Thread.currentThread().name
                    val message = "collect state: $eventState from ${adUnitType.name}"
                    val level = if (!Log.isLoggable(tag, statePriority)) Log.INFO else statePriority
                    LoggerConfig.printer().invoke(level, tag, " [THR: $threadName] $message")
                }
                handleState(eventState)
            }
        }
    }
    
    companion object : TaggedImpl("[MAX]|[RELOADER]")
}
