/*
 * Declares a contract, extending UB2, that exposes a behaviour event stream, a readable load
 * state, nullable snapshot values and status flags, plus a suspending wait, a behaviour setter and
 * a suspending event collector.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.dailybonus.data.BonusItemKind

interface BehaviourManager : UB2 {
    val eventFlow: ObservableFlow<BehaviourState>

    val stateFlow: ReadableState<LoadState2>

    val callback: HeatmapConfig?

    val config: BonusItemKind?
    val session: ShowingRecommendationsParams?
    val items: List<MoneyboxLevelConfig>?
    val lastEvent: UnitSetConfig?
    val pendingEvent: UnitSetConfig?
    val errors: ConfigHolder<FlowConfig>?
    val playbackState: StartConditionsConfig?

    val isEnabled: Boolean
    val isRunning: Boolean
    val isVisible: Boolean
    val isLoading: Boolean
    val isResolved: Boolean
    val isClosed: Boolean
    val isPaused: Boolean
    val isReady: Boolean
    val isSeeking: Boolean
    val isBuffering: Boolean

    /**
     * Suspends the caller; when it resumes is left to implementations, and it takes no timeout.
     */
    suspend fun awaitReady()

    fun setBehaviour(behaviour: ExperimentSegment)

    suspend fun collectEvents(flow: EventFlow)
}
