/*
 * Runs an offer through eight ProcessState values using a StateMachine that is built on first use.
 * Each public command checks the current state and sends the one OfferEvent that fits it. When no
 * event fits, the command throws a RuntimeException that names the current state and the state the
 * call would lead to. The query methods only compare the current state. The configure helpers
 * declare each state's transitions, and the onEnter handlers forward to the optional
 * OfferListener. One shared onTransition handler logs each valid change and writes the new state's
 * name to the EventStore when the effect is SaveState, and the next machine starts from that name.
 */
package com.jaldavo.sdk.internal

import com.tinder.StateMachine
import com.rentania.mpuzzle.database.EventStore
import app.weldedex.codes.OfferListener

internal class MoneyboxOfferPresenter(private val settings: EventStore) : StateManager {
    /**
     * Each onEnter handler reads this through getListener when it fires. Setting or replacing it
     * at any time affects later callbacks, and null just skips them.
     */
    private var listener: OfferListener? = null

    /**
     * The machine is built when value is first read, not in the constructor, so the EventStore is
     * read only at that point. Every later call reuses the same machine.
     */
    private val stateMachine = lazy { createStateMachine(this) }

    /**
     * Preparing goes to Active through Cancel, and Starting goes to Active through Dismiss; any
     * other state throws. As in the other commands, the message is the current state followed by
     * the state the call would reach, here Active.
     */
    override fun dismiss() {
        when (stateMachine.value.currentState()) {
            ProcessState.Preparing -> stateMachine.value.send(OfferEvent.Cancel)
            ProcessState.Starting -> stateMachine.value.send(OfferEvent.Dismiss)
            else -> throw RuntimeException("${stateMachine.value.currentState()} -> ${ProcessState.Active.getName()}")
        }
    }

    /**
     * All three handled states end in Finished: Active through ActiveDone, Restarting through
     * RestartDone and Waiting through Skip. Each of these saves Finished.
     */
    override fun advance() {
        val machine = stateMachine.value
        when (machine.currentState()) {
            ProcessState.Active -> machine.send(OfferEvent.ActiveDone)
            ProcessState.Restarting -> machine.send(OfferEvent.RestartDone)
            ProcessState.Waiting -> machine.send(OfferEvent.Skip)
            // The machine is already in Finished, so a repeated advance does nothing instead of
            // throwing.
            ProcessState.Finished -> {
            }

            else -> throw RuntimeException("${stateMachine.value.currentState()} -> ${ProcessState.Finished.getName()}")
        }
    }

    /**
     * Sends Resume only from Finished, which leads to Restarting. That transition has effect None,
     * so the store still holds Finished.
     */
    override fun resumeOffer() {
        when (stateMachine.value.currentState()) {
            ProcessState.Finished -> stateMachine.value.send(OfferEvent.Resume)
            // The machine is already Restarting, so a repeated call is a no-op.
            ProcessState.Restarting -> {
            }

            else -> throw RuntimeException("${stateMachine.value.currentState()} -> ${ProcessState.Restarting.getName()}")
        }
    }

    override fun isReady(): Boolean = stateMachine.value.currentState() == ProcessState.Idle

    override fun isShowing(): Boolean = stateMachine.value.currentState() == ProcessState.WaitBeginPopup

    override fun isActive(): Boolean = stateMachine.value.currentState() == ProcessState.Active

    /**
     * Stays true for the whole Finished to Restarting loop that resumeOffer and advance move
     * through.
     */
    override fun isInProgress(): Boolean = stateMachine.value.currentState() == ProcessState.Finished ||
            stateMachine.value.currentState() == ProcessState.Restarting

    override fun setListener(listener: OfferListener?) {
        this@MoneyboxOfferPresenter.listener = listener
    }

    /**
     * Only WaitBeginPopup accepts MarkShown. The call moves to Waiting, saves it and fires
     * onReady.
     */
    override fun markShown() {
        if (stateMachine.value.currentState() != ProcessState.WaitBeginPopup) {
            throw RuntimeException("${stateMachine.value.currentState()} -> ${ProcessState.Waiting.getName()}")
        }
        stateMachine.value.send(OfferEvent.MarkShown)
    }

    override fun isFinished(): Boolean = stateMachine.value.currentState() == ProcessState.Restarting

    override fun isCollected(): Boolean = stateMachine.value.currentState() == ProcessState.Waiting

    /**
     * Every branch ends in WaitBeginPopup, and each one saves it: Preparing through Prepared,
     * Starting through Started and Waiting through ShownDone. So isShowing is true after any call
     * that succeeds.
     */
    override fun claimReward() {
        when (stateMachine.value.currentState()) {
            ProcessState.Preparing -> stateMachine.value.send(OfferEvent.Prepared)
            ProcessState.Starting -> stateMachine.value.send(OfferEvent.Started)
            ProcessState.Waiting -> stateMachine.value.send(OfferEvent.ShownDone)
            else -> throw RuntimeException("${stateMachine.value.currentState()} -> ${ProcessState.WaitBeginPopup.getName()}")
        }
    }

    /**
     * Works only from WaitBeginPopup. WaitBeginDone reaches Starting without saving and fires
     * onStarted. claimReward from Starting leads back to WaitBeginPopup, so the two calls can
     * alternate.
     */
    override fun notifyLoaded() {
        if (stateMachine.value.currentState() != ProcessState.WaitBeginPopup) {
            throw RuntimeException("${stateMachine.value.currentState()} -> ${ProcessState.Starting.getName()}")
        }
        stateMachine.value.send(OfferEvent.WaitBeginDone)
    }

    /**
     * Idle is the only way into Preparing. That step saves nothing, so a restart while Preparing
     * rebuilds from the name stored before it. When this class is the only writer, that name is
     * Idle or absent, which gives Idle again.
     */
    override fun startCountdown() {
        if (stateMachine.value.currentState() != ProcessState.Idle) {
            throw RuntimeException("${stateMachine.value.currentState()} -> ${ProcessState.Preparing.getName()}")
        }
        stateMachine.value.send(OfferEvent.StartCountdown)
    }

    /**
     * Both branches return to Idle and save it: Preparing through PrepareFailed and Restarting
     * through RestartCancel.
     */
    override fun finishCollect() {
        when (stateMachine.value.currentState()) {
            ProcessState.Preparing -> stateMachine.value.send(OfferEvent.PrepareFailed)
            ProcessState.Restarting -> stateMachine.value.send(OfferEvent.RestartCancel)
            else -> throw RuntimeException("${stateMachine.value.currentState()} -> ${ProcessState.Idle.getName()}")
        }
    }

    private fun createStateMachine(
        presenter: com.jaldavo.sdk.internal.MoneyboxOfferPresenter
    ): StateMachine<ProcessState, OfferEvent, OfferEffect> {

        // A non-null name was stored by an earlier SaveState transition, and the machine resumes
        // there. If fromName returns null for it, the !! throws during this first access.
        val settingsName = settings.getSavedState()
        if (settingsName != null) {
            return presenter.buildStateMachine(ProcessState.fromName(settingsName)!!)
        }
        // Nothing is saved, so the machine starts from Idle.
        return buildStateMachine(ProcessState.Idle)
    }

    private fun buildStateMachine(
        initialState: ProcessState
    ): StateMachine<ProcessState, OfferEvent, OfferEffect> {

        return StateMachine.create<ProcessState, OfferEvent, OfferEffect> {
            configureStates(initialState, this@MoneyboxOfferPresenter, this)
        }
    }


    private fun configureStates(
        initialState: ProcessState,
        presenter: MoneyboxOfferPresenter,
        builder: StateMachine.Builder<ProcessState, OfferEvent, OfferEffect>
    ) {

        with(builder) {
            initial(initialState)
            // Logged once per build, and the lazy field builds once per presenter.
            Logger2.withTag("CollectEvent").log("InitialState= ${initialState.getName()}")
            state(StateMachine.StateKeys.of(ProcessState.Idle::class.java)) {
                configureIdleState(this)

            }

            state(StateMachine.StateKeys.of(ProcessState.Preparing::class.java)) {
                configureClosingState(presenter, this)

            }

            state(StateMachine.StateKeys.of(ProcessState.WaitBeginPopup::class.java)) {
                configureLoadingState(this)
            }

            state(StateMachine.StateKeys.of(ProcessState.Waiting::class.java)) {
                configureShownState(presenter, this)
            }

            state(StateMachine.StateKeys.of(ProcessState.Starting::class.java)) {
                configureReadyState(presenter, this)
            }

            state(StateMachine.StateKeys.of(ProcessState.Active::class.java)) {
                configureActiveState(presenter, this)
            }

            state(StateMachine.StateKeys.of(ProcessState.Finished::class.java)) {
                configureCollectState(presenter, this)
            }

            state(StateMachine.StateKeys.of(ProcessState.Restarting::class.java)) {
                configureFinishState(presenter, this)
            }

            // Runs for every change, so persistence is done here in one place rather than in each
            // onEnter handler.
            onTransition { change ->

                logTransition(presenter, change)

            }
        }
    }

    private fun configureIdleState(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>
    ) {
        with(stateBuilder) {
            on(StateMachine.StateKeys.of(OfferEvent.StartCountdown::class.java)) { fromState: ProcessState, event ->
                onIdleEvent(this, fromState, event)
            }
        }
    }

    private fun onIdleEvent(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>,
        fromState: ProcessState,
        event: OfferEvent
    ): StateMachine.Graph.State.Transition<ProcessState, OfferEvent, OfferEffect> {
        // The effect is None, so entering Preparing is not persisted and the store keeps its
        // previous name.
        return stateBuilder.transitionTo(fromState, ProcessState.Preparing, OfferEffect.None)
    }

    private fun configureClosingState(
        presenter: MoneyboxOfferPresenter,
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>
    ) {
        with(stateBuilder){
            // Preparing has three exits, and each saves its target: PrepareFailed back to Idle,
            // Prepared on to WaitBeginPopup and Cancel on to Active.
            on(StateMachine.StateKeys.of(OfferEvent.PrepareFailed::class.java)) { fromState: ProcessState, event ->
                onClosingFinishEvent(this, fromState, event)
            }
            on(StateMachine.StateKeys.of(OfferEvent.Prepared::class.java)) { fromState: ProcessState, event ->
                onClosingCancelEvent(this, fromState, event)
            }
            on(StateMachine.StateKeys.of(OfferEvent.Cancel::class.java)) { fromState: ProcessState, event ->
                onClosingRetryEvent(this, fromState, event)
            }

            // Fires onPreparing on entry. The only event that leads here is StartCountdown.
            onEnter { fromState: ProcessState, event ->
                enterClosingState(presenter, fromState, event)

            }
        }
    }

    private fun onClosingFinishEvent(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>,
        fromState: ProcessState,
        event: OfferEvent
    ): StateMachine.Graph.State.Transition<ProcessState, OfferEvent, OfferEffect> {
        return stateBuilder.transitionTo(fromState, ProcessState.Idle, OfferEffect.SaveState)
    }

    private fun onClosingCancelEvent(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>,
        fromState: ProcessState,
        event: OfferEvent
    ): StateMachine.Graph.State.Transition<ProcessState, OfferEvent, OfferEffect> {
        return stateBuilder.transitionTo(fromState, ProcessState.WaitBeginPopup, OfferEffect.SaveState)
    }

    private fun onClosingRetryEvent(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>,
        fromState: ProcessState,
        event: OfferEvent
    ): StateMachine.Graph.State.Transition<ProcessState, OfferEvent, OfferEffect> {
        return stateBuilder.transitionTo(fromState, ProcessState.Active, OfferEffect.SaveState)
    }

    private fun enterClosingState(
        presenter: com.jaldavo.sdk.internal.MoneyboxOfferPresenter,
        fromState: ProcessState,
        event: OfferEvent
    ) {
        presenter.getListener()?.onPreparing()
    }

    private fun configureLoadingState(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>
    ) {
        with(stateBuilder){
            // WaitBeginPopup registers no onEnter, so arriving here sends nothing to the listener;
            // callers see it only through isShowing.
            on(StateMachine.StateKeys.of(OfferEvent.WaitBeginDone::class.java)) { fromState: ProcessState, event ->
                onLoadedEvent(this, fromState, event)
            }
            on(StateMachine.StateKeys.of(OfferEvent.MarkShown::class.java)) { fromState: ProcessState, event ->
                onShownEvent(this, fromState, event)
            }
        }
    }

    private fun onShownEvent(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>,
        fromState: ProcessState,
        event: OfferEvent
    ): StateMachine.Graph.State.Transition<ProcessState, OfferEvent, OfferEffect> {
        return stateBuilder.transitionTo(fromState, ProcessState.Waiting, OfferEffect.SaveState)
    }

    private fun onLoadedEvent(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>,
        fromState: ProcessState,
        event: OfferEvent
    ): StateMachine.Graph.State.Transition<ProcessState, OfferEvent, OfferEffect> {
        // Starting is not saved, so a restart while Starting rebuilds the machine in
        // WaitBeginPopup, the saved state that came before it.
        return stateBuilder.transitionTo(fromState, ProcessState.Starting, OfferEffect.None)
    }

    private fun configureShownState(
        presenter: MoneyboxOfferPresenter,
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>
    ) {
        with(stateBuilder){
            // ShownDone goes back to WaitBeginPopup and Skip goes on to Finished; both save their
            // target.
            on(StateMachine.StateKeys.of(OfferEvent.ShownDone::class.java)) { fromState: ProcessState, event ->
                onDismissEvent(this, fromState, event)
            }
            on(StateMachine.StateKeys.of(OfferEvent.Skip::class.java)) { fromState: ProcessState, event ->
                onSkipEvent(this, fromState, event)
            }

            // Fires onReady on entry to Waiting, which only MarkShown reaches.
            onEnter { fromState: ProcessState, event ->
                enterShownState(presenter, fromState, event)

            }
        }
    }

    private fun onDismissEvent(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>,
        fromState: ProcessState,
        event: OfferEvent
    ): StateMachine.Graph.State.Transition<ProcessState, OfferEvent, OfferEffect> {
        return stateBuilder.transitionTo(fromState, ProcessState.WaitBeginPopup, OfferEffect.SaveState)
    }

    private fun onSkipEvent(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>,
        fromState: ProcessState,
        event: OfferEvent
    ): StateMachine.Graph.State.Transition<ProcessState, OfferEvent, OfferEffect> {
        return stateBuilder.transitionTo(fromState, ProcessState.Finished, OfferEffect.SaveState)
    }

    private fun enterShownState(
        presenter: com.jaldavo.sdk.internal.MoneyboxOfferPresenter,
        fromState: ProcessState,
        event: OfferEvent
    ) {
        presenter.getListener()?.onReady()
    }

    private fun configureReadyState(
        presenter: MoneyboxOfferPresenter,
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>
    ) {
        with(stateBuilder){
            // Started goes back to WaitBeginPopup and Dismiss goes on to Active; both save their
            // target.
            on(StateMachine.StateKeys.of(OfferEvent.Started::class.java)) { fromState: ProcessState, event ->
                onStartEvent(this, fromState, event)
            }
            on(StateMachine.StateKeys.of(OfferEvent.Dismiss::class.java)) { fromState: ProcessState, event ->
                onCancelEvent(this, fromState, event)
            }

            onEnter { fromState: ProcessState, event ->
                enterReadyState(presenter, fromState, event)

            }

        }
    }

    private fun onStartEvent(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>,
        fromState: ProcessState,
        event: OfferEvent
    ): StateMachine.Graph.State.Transition<ProcessState, OfferEvent, OfferEffect> {
        return stateBuilder.transitionTo(fromState, ProcessState.WaitBeginPopup, OfferEffect.SaveState)
    }

    private fun onCancelEvent(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>,
        fromState: ProcessState,
        event: OfferEvent
    ): StateMachine.Graph.State.Transition<ProcessState, OfferEvent, OfferEffect> {
        return stateBuilder.transitionTo(fromState, ProcessState.Active, OfferEffect.SaveState)
    }

    private fun enterReadyState(
        presenter: com.jaldavo.sdk.internal.MoneyboxOfferPresenter,
        fromState: ProcessState,
        event: OfferEvent
    ) {
        presenter.getListener()?.onStarted()

    }

    private fun configureActiveState(
        presenter: MoneyboxOfferPresenter,
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>
    ) {
        with(stateBuilder){
            // ActiveDone is the only way out of Active, and it saves Finished.
            on(StateMachine.StateKeys.of(OfferEvent.ActiveDone::class.java)) { fromState: ProcessState, event ->
                onActiveEvent(this, fromState, event)
            }

            // Fires onActive on entry. Active is reached from Preparing through Cancel or from
            // Starting through Dismiss.
            onEnter { fromState: ProcessState, event ->
                enterActiveState(presenter, fromState, event)

            }
        }
    }

    private fun onActiveEvent(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>,
        fromState: ProcessState,
        event: OfferEvent
    ): StateMachine.Graph.State.Transition<ProcessState, OfferEvent, OfferEffect> {
        return stateBuilder.transitionTo(fromState, ProcessState.Finished, OfferEffect.SaveState)
    }

    private fun enterActiveState(
        presenter: com.jaldavo.sdk.internal.MoneyboxOfferPresenter,
        fromState: ProcessState,
        event: OfferEvent
    ) {
        presenter.getListener()?.onActive()
    }

    private fun configureCollectState(
        presenter: MoneyboxOfferPresenter,
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>
    ) {
        with(stateBuilder){
            on(StateMachine.StateKeys.of(OfferEvent.Resume::class.java)) { fromState: ProcessState, event ->
                onCollectEvent(this, fromState, event)
            }

            onEnter { fromState: ProcessState, event ->
                enterCollectState(presenter, fromState, event)

            }
        }
    }

    private fun onCollectEvent(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>,
        fromState: ProcessState,
        event: OfferEvent
    ): StateMachine.Graph.State.Transition<ProcessState, OfferEvent, OfferEffect> {
        // The effect is None, so a restart while Restarting rebuilds the machine in Finished.
        return stateBuilder.transitionTo(fromState, ProcessState.Restarting, OfferEffect.None)
    }

    private fun enterCollectState(
        presenter: com.jaldavo.sdk.internal.MoneyboxOfferPresenter,
        fromState: ProcessState,
        event: OfferEvent
    ) {
        // Passes on the event that led here, which is Skip, ActiveDone or RestartDone, so the
        // listener can tell the three routes apart.
        presenter.getListener()?.onFinished(event)
    }

    private fun configureFinishState(
        presenter: MoneyboxOfferPresenter,
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>
    ) {
        with(stateBuilder){
            on(StateMachine.StateKeys.of(OfferEvent.RestartCancel::class.java)) { fromState: ProcessState, event ->
                onFinishEvent(this, fromState, event)
            }
            // RestartDone enters Finished again, so onFinished fires a second time with
            // RestartDone. RestartCancel, handled just above, leaves for Idle.
            on(StateMachine.StateKeys.of(OfferEvent.RestartDone::class.java)) { fromState: ProcessState, event ->
                onRetryEvent(this, fromState, event)
            }

            onEnter { fromState: ProcessState, event ->
                enterFinishState(presenter, fromState, event)

            }
        }
    }

    private fun onFinishEvent(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>,
        fromState: ProcessState,
        event: OfferEvent
    ): StateMachine.Graph.State.Transition<ProcessState, OfferEvent, OfferEffect> {
        return stateBuilder.transitionTo(fromState, ProcessState.Idle, OfferEffect.SaveState)
    }

    private fun onRetryEvent(
        stateBuilder: StateMachine.Builder.StateBuilder<ProcessState, OfferEvent, OfferEffect>,
        fromState: ProcessState,
        event: OfferEvent
    ): StateMachine.Graph.State.Transition<ProcessState, OfferEvent, OfferEffect> {
        return stateBuilder.transitionTo(fromState, ProcessState.Finished, OfferEffect.SaveState)
    }

    private fun enterFinishState(
        presenter: com.jaldavo.sdk.internal.MoneyboxOfferPresenter,
        fromState: ProcessState,
        event: OfferEvent
    ) {
        presenter.getListener()?.onRestarting()
    }


    private fun logTransition(
        presenter: MoneyboxOfferPresenter,
        change: StateMachine.Change<ProcessState, OfferEvent, OfferEffect>
    ) {
        // An Invalid change throws, so a transition the graph does not define fails instead of
        // passing silently. A Valid change is logged twice and then stored when its effect is
        // SaveState.
        when (change) {
            is StateMachine.Change.Invalid -> throw RuntimeException("Invalid state transition: $change")
            is StateMachine.Change.Valid -> {
                Logger2.withTag("CollectEvent")
                    .log("STATE: %s -> %s", change.from.getName(), change.to.getName())
                // This second log line also records the name of the current thread.
                Logger9.log2("CollectEvent state ${change.from.getName()} -> ${change.to.getName()} [${Thread.currentThread().name}]")
                when (change.effect) {
                    // Only Idle, WaitBeginPopup, Waiting, Active and Finished are ever SaveState
                    // targets, so only those names are written. createStateMachine reads them back
                    // through getSavedState and fromName.
                    OfferEffect.SaveState -> presenter.settings.saveState(change.to.getName())
                    OfferEffect.None -> {
                    }
                }
            }
        }
    }

    /**
     * Used by the onEnter helpers. Returns whatever setListener last stored, which may be null.
     */
    fun getListener(): OfferListener? {
        return this@MoneyboxOfferPresenter.listener
    }

}
