/*
 * Drives a collect event through a fixed lifecycle of Idle, Preparing, WaitBeginPopup, Waiting,
 * Starting, Active, Finished and Restarting, built on Tinder's StateMachine. Callers request a
 * target state through a transitionTo* method; each method picks the event that leads from the
 * current state to that target, or throws if no such path is defined. Entering a state notifies
 * the optional callback. Each transition whose side effect is CollectEventActionB saves the new
 * state name through the storage, and the next controller restores the machine from that saved
 * name.
 */
package com.rentania.mpuzzle.android.collectevent.core

import com.tinder.StateMachine

/**
 * The is* properties and transitionTo* methods all read or drive the single machine held in
 * stateMachine, so the first use of any of them loads the saved state.
 */
class DefaultCollectEventController(
    val settings: CollectEventStorage
) : CollectEventState2
{
    // Can be null or replaced at any time; while it is null, transitions and saving still happen
    // but no notifications are sent.
    override var callback: CollectEventCallback? = null

    // Builds the transition table, and the onEnter and onTransition listeners, on top of whatever
    // initialState it is given.
    private fun createStateMachine(initialState: CollectEventState) =
        StateMachine.create<CollectEventState, CollectEventKind, CollectEventAction> {
            initialState(initialState)

            // Logged once for each machine built, which is once per controller because of the lazy
            // holder.
            timber.log.Timber.tag("CollectEvent").d("InitialState= ${initialState.stateName}")

            // Idle only leaves to Preparing, and that move does not persist, so a reload still
            // finds the state saved before it.
            state<CollectEventState.IdleState> {
                on<CollectEventKind.CollectEventKindE> {
                    transitionTo(
                        CollectEventState.PreparingState,
                        CollectEventAction.CollectEventActionA
                    )
                }
            }

            // Preparing has three exits: back to Idle, on to the begin popup, or straight to
            // Active.
            state<CollectEventState.PreparingState> {
                on<CollectEventKind.CollectEventKindH> {
                    transitionTo(CollectEventState.IdleState, CollectEventAction.CollectEventActionB)
                }

                on<CollectEventKind.CollectEventKindG> {
                    transitionTo(
                        CollectEventState.WaitBeginPopupState,
                        CollectEventAction.CollectEventActionB
                    )
                }

                on<CollectEventKind.CollectEventKindF> {
                    transitionTo(
                        CollectEventState.ActiveState,
                        CollectEventAction.CollectEventActionB
                    )
                }
                // onEnter runs only when a transition enters this state.
                onEnter {
                    callback?.onPreparing()
                }
            }

            // The two moves out of here differ in saving: going to Waiting is saved, going to
            // Starting is not.
            state<CollectEventState.WaitBeginPopupState> {
                on<CollectEventKind.CollectEventKindB> {
                    transitionTo(
                        CollectEventState.StartingState,
                        CollectEventAction.CollectEventActionA
                    )
                }

                on<CollectEventKind.CollectEventKindC> {
                    transitionTo(
                        CollectEventState.WaitingState,
                        CollectEventAction.CollectEventActionB
                    )
                }
            }

            // Waiting can return to the begin popup or end the event directly.
            state<CollectEventState.WaitingState> {
                on<CollectEventKind.CollectEventKindM> {
                    transitionTo(
                        CollectEventState.WaitBeginPopupState,
                        CollectEventAction.CollectEventActionB
                    )
                }

                on<CollectEventKind.CollectEventKindN> {
                    transitionTo(
                        CollectEventState.FinishedState,
                        CollectEventAction.CollectEventActionB
                    )
                }

                onEnter {
                    callback?.onWaiting()
                }
            }

            // Starting either reaches Active or falls back to the begin popup.
            state<CollectEventState.StartingState> {
                on<CollectEventKind.CollectEventKindL> {
                    transitionTo(
                        CollectEventState.WaitBeginPopupState,
                        CollectEventAction.CollectEventActionB
                    )
                }

                on<CollectEventKind.CollectEventKindK> {
                    transitionTo(CollectEventState.ActiveState, CollectEventAction.CollectEventActionB)
                }

                onEnter {
                    callback?.onStarting()
                }
            }

            // Active has a single exit, to Finished.
            state<CollectEventState.ActiveState> {
                on<CollectEventKind.CollectEventKindA> {
                    transitionTo(
                        CollectEventState.FinishedState,
                        CollectEventAction.CollectEventActionB
                    )
                }
                onEnter {
                    callback?.onActive()

                }
            }

            state<CollectEventState.FinishedState> {
                on<CollectEventKind.CollectEventKindD> {
                    transitionTo(
                        CollectEventState.RestartingState,
                        CollectEventAction.CollectEventActionA
                    )
                }

                // it is the event that caused the entry, so the callback learns whether Active
                // (KindA), Waiting (KindN) or Restarting (KindI) led here.
                onEnter {
                    callback?.onFinished(it)
                }
            }

            // Restarting leads back to Idle or returns to Finished; isFinished treats it the same
            // as Finished.
            state<CollectEventState.RestartingState> {
                on<CollectEventKind.CollectEventKindJ> {
                    transitionTo(CollectEventState.IdleState, CollectEventAction.CollectEventActionB)
                }

                on<CollectEventKind.CollectEventKindI> {
                    transitionTo(
                        CollectEventState.FinishedState,
                        CollectEventAction.CollectEventActionB
                    )
                }

                onEnter {
                    callback?.onRestarting()
                }
            }

            onTransition {
                // An event with no matching on<> in the current state yields an Invalid
                // transition, which becomes a RuntimeException here. The transitionTo* guards only
                // send events that the current state defines.
                val validTransition = it as? StateMachine.Transition.Valid
                    ?: throw RuntimeException("Invalid state transition: $it")
                timber.log.Timber.tag("CollectEvent")
                    .d("STATE: %s -> %s", validTransition.fromState.stateName, validTransition.toState.stateName)
                // Only transitions with CollectEventActionB persist the new state
                when (validTransition.sideEffect) {
                    // Idle to Preparing, WaitBeginPopup to Starting and Finished to Restarting
                    // carry this side effect, so none of them writes to storage.
                    CollectEventAction.CollectEventActionA -> {

                    }
                    CollectEventAction.CollectEventActionB -> {
                        settings.saveEventState(validTransition.toState.stateName)
                    }
                    null -> {}
                }
            }
        }

    // Restores the saved state if there is one, otherwise starts idle
    private val stateMachine = lazy {

        // Returns null when nothing is stored, so the caller falls back to Idle. A stored name
        // that toState maps to null throws a NullPointerException from the !!.
        fun load(): StateMachine<CollectEventState, CollectEventKind, CollectEventAction>? {
            val state = settings.loadEventState()
            // Example: with "Finished" saved, the machine starts in FinishedState. If the app
            // stopped while in Restarting, storage still holds Finished, because that move was
            // never saved.
            return state?.let { CollectEventState.toState(it)!! }?.let(::createStateMachine)
        }

        load() ?: createStateMachine(CollectEventState.IdleState)
    }
    // Reading this forces the lazy load, so any query or transition may first hit storage.
    private val machine get() = stateMachine.value

    override val isActive: Boolean
        get() = machine.state == CollectEventState.ActiveState

    override val isBeginPopup: Boolean
        get() = machine.state == CollectEventState.WaitBeginPopupState

    // Restarting also counts as finished, which matches transitionToFinished treating Finished as
    // already done.
    override val isFinished: Boolean
        get() = machine.state == CollectEventState.FinishedState ||
                machine.state == CollectEventState.RestartingState

    override val isIdle: Boolean
        get() = machine.state == CollectEventState.IdleState

    override val isWaiting: Boolean
        get() = machine.state == CollectEventState.WaitingState

    // The source state decides the event: Preparing sends KindF and Starting sends KindK. Any
    // other state throws before the machine is touched.
    override fun transitionToActive() {
        when(machine.state) {
            CollectEventState.PreparingState -> {
                machine.transition(CollectEventKind.CollectEventKindF)
            }
            CollectEventState.StartingState -> {
                machine.transition(CollectEventKind.CollectEventKindK)
            }
            else -> throw RuntimeException("${machine.state} -> ${CollectEventState.ActiveState.stateName}")
        }
    }

    // Three source states can reach the begin popup, each through its own event. From Starting and
    // Waiting this returns the flow to the popup.
    override fun transitionToBeginPopup() {
        when(machine.state) {
            CollectEventState.PreparingState -> {
                machine.transition(CollectEventKind.CollectEventKindG)
            }
            CollectEventState.StartingState -> {
                machine.transition(CollectEventKind.CollectEventKindL)
            }
            CollectEventState.WaitingState -> {
                machine.transition(CollectEventKind.CollectEventKindM)
            }
            else -> throw RuntimeException("${machine.state} -> ${CollectEventState.WaitBeginPopupState.stateName}")
        }
    }

    // Calling this repeatedly is tolerated: from Finished nothing happens, so no callback fires
    // and nothing is saved.
    override fun transitionToFinished() {
        when(machine.state) {
            CollectEventState.ActiveState -> {
                machine.transition(CollectEventKind.CollectEventKindA)
            }
            CollectEventState.RestartingState -> {
                machine.transition(CollectEventKind.CollectEventKindI)
            }
            CollectEventState.FinishedState -> {}
            CollectEventState.WaitingState -> {
                machine.transition(CollectEventKind.CollectEventKindN)
            }
            else -> throw RuntimeException("${machine.state} -> ${CollectEventState.FinishedState.stateName}")
        }
    }

    // Idle is reachable only from Preparing (KindH) or Restarting (KindJ). Both moves are saved,
    // so a reload starts idle.
    override fun transitionToIdle() {
        when(machine.state) {
            CollectEventState.PreparingState -> {
                machine.transition(CollectEventKind.CollectEventKindH)
            }
            CollectEventState.RestartingState -> {
                machine.transition(CollectEventKind.CollectEventKindJ)
            }
            else -> throw RuntimeException("${machine.state} -> ${CollectEventState.IdleState.stateName}")
        }
    }

    // Preparing is entered only from Idle, so a new cycle must first get back to Idle.
    override fun transitionToPreparing() {
        when(machine.state) {
            CollectEventState.IdleState -> {
                machine.transition(CollectEventKind.CollectEventKindE)
            }
            else -> throw RuntimeException("${machine.state} -> ${CollectEventState.PreparingState.stateName}")
        }
    }

    // Like transitionToFinished, this does nothing when the machine is already in the target
    // state.
    override fun transitionToRestarting() {
        when(machine.state) {
            CollectEventState.FinishedState -> {
                machine.transition(CollectEventKind.CollectEventKindD)
            }
            CollectEventState.RestartingState -> {

            }
            else -> throw RuntimeException("${machine.state} -> ${CollectEventState.RestartingState.stateName}")
        }
    }

    // Starting is reachable only while the begin popup is pending.
    override fun transitionToStarting() {
        when(machine.state) {
            CollectEventState.WaitBeginPopupState -> {
                machine.transition(CollectEventKind.CollectEventKindB)
            }
            else -> throw RuntimeException("${machine.state} -> ${CollectEventState.StartingState.stateName}")
        }
    }

    // Waiting is also reachable only from the begin popup, so Starting and Waiting are the two
    // alternative outcomes of that popup.
    override fun transitionToWaiting() {
        when(machine.state) {
            CollectEventState.WaitBeginPopupState -> {
                machine.transition(CollectEventKind.CollectEventKindC)
            }
            else -> throw RuntimeException("${machine.state} -> ${CollectEventState.WaitingState.stateName}")
        }
    }
}
