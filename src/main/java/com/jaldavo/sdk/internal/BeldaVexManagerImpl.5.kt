package com.jaldavo.sdk.internal

import com.evrito.feature.beldavex.domain.BeldaVexStateTransitionException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class BeldaVexManagerImpl(
    private val repository: BeldaVexStateRepository,
    private val logger: Logger,
    private val resourceProvider: BeldaVexPurchaseHistoryDao,
    private val stockRewardsRepository: BeldaVexStockRewardsRepository,

    private val timeProvider: TimeProvider,
    private val clock: Clock,
    private val analytics: Analytics,
    private val stateStore: BeldaVexStateStore,
    private val backgroundRepository: BeldaVexBackgroundRepository,
    private val notificationProvider: PushNotificationProvider,
) : BeldaVexManager {

    /**
     * Serializes state transitions. The kotlinx Mutex is not reentrant, so code already holding it
     * must call changeStateNoLock; calling changeState there would suspend forever.
     */
    private val eventChecker = Mutex()

    // Expects the caller to hold eventChecker.
    private suspend fun changeStateNoLock(toState: GameStage) {
        // Allowed moves are listed per current state. Anything else, including a move to the same
        // state such as PLAY_BASE -> PLAY_BASE, throws before setState, so the stored state stays
        // unchanged and onStateChanged is not called.
        val currentState = getState()
        logger.log("Change state: ${currentState.name} -> ${toState.name}")
        when (currentState) {
            GameStage.INITIALIZATION -> {
                when (toState) {
                    GameStage.PREDEPARTURE,
                    GameStage.PLAY_BASE -> repository.setState(toState)
                    else -> throw BeldaVexStateTransitionException(currentState, toState)
                }
            }
            GameStage.PREDEPARTURE -> {
                when (toState) {
                    GameStage.INITIALIZATION,
                    GameStage.PLAY_BASE -> repository.setState(toState)
                    else -> throw BeldaVexStateTransitionException(currentState, toState)
                }
            }
            GameStage.PLAY_BASE -> {
                when (toState) {
                    GameStage.INITIALIZATION,
                    GameStage.PLAY_BONUS,
                    GameStage.FINISH -> repository.setState(toState)
                    else -> throw BeldaVexStateTransitionException(currentState, toState)
                }
            }
            GameStage.PLAY_BONUS -> {
                when (toState) {
                    GameStage.INITIALIZATION,
                    GameStage.PLAY_BASE,
                    GameStage.FINISH -> repository.setState(toState)
                    else -> throw BeldaVexStateTransitionException(currentState, toState)
                }
            }
            GameStage.FINISH -> {
                when (toState) {
                    // FINISH is terminal except for a restart through INITIALIZATION.
                    GameStage.INITIALIZATION -> repository.setState(toState)
                    else -> throw BeldaVexStateTransitionException(currentState, toState)
                }
            }
        }
        logger.log("State changed to $toState")
        onStateChanged(toState)
        // The reload runs only after listeners have seen FINISH, and while the lock is still held.
        if (toState == GameStage.FINISH) {
            reloadState()
        }
    }

    private suspend fun checkServerData(serverData: PassStatusInfo) {
        val isActual = isServerDataActual(serverData)
        if (isActual) {
            return
        }

        finishEvent()
    }

    private suspend fun changeState(toState: GameStage) {
        // withLock releases the lock even when a rejected transition throws.
        eventChecker.withLock {
            changeStateNoLock(toState)
        }
    }

}
