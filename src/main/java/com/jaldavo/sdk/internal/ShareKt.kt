/*
 * Turns a cold DataFlow into a hot one shared by its subscribers. extractSharingConfig picks the
 * flow to collect and its buffer, overflow policy and context. shareIn or stateIn then builds the
 * hot target, and launchSharing starts a single coroutine in the caller's scope that collects into
 * it as the SharingStarted policy directs. The returned wrapper holds that coroutine's Job, while
 * the asSharedFlow and asStateFlow views hold none.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Read-only view with no sharing job attached.
 */
internal fun <T> EventFlow<T>.asSharedFlow(): ObservableFlow<T> = JobScopedEventFlow(this, null)

internal fun <T> MutableStateFlow<T>.asStateFlow(): ReadableState<T> = JobScopedFlow(this,
    null
)

private fun <T> DataFlow<T>.extractSharingConfig(replay: Int): FlowConfig3<T> {
    // Tops the buffer up so that replay plus extra reaches the default size. For example, a
    // default of 64 with replay 10 gives 54, and a replay above the default gives 0.
    var extraBufferCapacity = replay.coerceAtLeast(Channel.BUFFERED.defaultSize()) - replay
    // A ChannelFlow with an upstream is skipped: its upstream is collected directly and its buffer
    // settings carry over to the shared flow.
    if (this is ChannelFlow) {
        val upstream = this.upstream
        if (upstream != null) {
            // -3, -2 and 0 are special capacities that give no buffer size of their own
            extraBufferCapacity = when (capacity) {
                -3,
                -2,
                0 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    // Capacity 0 with SUSPEND means a rendezvous, so no extra buffer is added; -3
                    // and -2 keep the computed default.
                    if (capacity == 0) 0 else extraBufferCapacity
                } else {
                    // A dropping overflow policy needs at least one slot to drop into when nothing
                    // is replayed.
                    if (replay == 0) 1 else 0
                }
                else -> capacity
            }
            return FlowConfig3(upstream, extraBufferCapacity, onBufferOverflow, context)
        }
    }

    // Any other flow is collected as is, suspending when the buffer is full.
    return FlowConfig3(
        this,
        extraBufferCapacity,
        BufferOverflow.SUSPEND,
        EmptyCoroutineContext
    )
}

/**
 * Eagerly is dispatched normally. The other policies start UNDISPATCHED, so they reach their wait
 * on the subscriber count before launch returns.
 */
private fun <T> CoroutineScope.launchSharing(
    context: CoroutineContext,
    upstream: DataFlow<T>,
    shared: EventFlow<T>,
    started: SharingStarted,
    initialValue: T
) =
    launch(
        context,
        if (started == SharingStarted.Eagerly) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
    ) {
        when (started) {
            SharingStarted.Eagerly -> upstream.collect(shared) // directly collect
            SharingStarted.Lazily -> {
                // await the first subscriber and then directly collect
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> {
                // a new command cancels the work started for the previous one
                started.star(shared.subscriptionCount)
                    .distinctUntilChanged()
                    .collectLatest { command ->
                        when (command) {
                            // collectLatest cancels this collection as soon as a different command
                            // arrives.
                            ReplayAction.START -> upstream.collect(shared)
                            // Stopping only cancels the running collection and leaves the cached
                            // values in place.
                            ReplayAction.STOP -> {}
                            ReplayAction.STOP_AND_RESET_REPLAY_CACHE -> {
                                // noneSymbol marks a flow with no initial value, so the replay
                                // cache is emptied; stateIn's flow is reset to its initial value
                                // instead.
                                if (initialValue === ChannelsKt.noneSymbol) shared.clear() // clear replay
                                else shared.tryEmit(initialValue) // init Flow with the initial value
                            }
                        }
                    }
            }
        }
    }

internal fun <T> ObservableFlow<T>.transformShared(
    action: suspend ValueEmitter<T>.() -> Unit
): ObservableFlow<T> {
    return ActionSharedFlow(this, action)
}

public fun <T> DataFlow<T>.shareIn(
    scope: CoroutineScope,
    started: SharingStarted,
    replay: Int
): ObservableFlow<T> {
    val config = extractSharingConfig(replay)
    val shared = ChannelsKt.createChannel<T>(replay, config.extraBufferCapacity, config.onBufferOverflow)
    val sharingJob = scope.launchSharing(config.context, config.upstream, shared, started, ChannelsKt.noneSymbol)
    // Attaching the job ties the returned flow to the coroutine that feeds it.
    return JobScopedEventFlow(shared, sharingJob)
}

internal fun <T> DataFlow<T>.stateIn(
    scope: CoroutineScope,
    started: SharingStarted,
    initialValue: T
): ReadableState<T> {
    // Taken with replay 1; the state flow is fed from config.upstream in config.context.
    val config = extractSharingConfig(1)
    val state = MutableStateFactory.stateFlowOf(initialValue)
    val sharingJob = scope.launchSharing(config.context, config.upstream, state, started, initialValue)
    return JobScopedFlow(state, sharingJob)
}
