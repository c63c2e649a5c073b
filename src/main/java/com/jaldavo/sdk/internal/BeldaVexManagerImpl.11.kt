package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// This file holds the state check of the BeldaVexManagerImpl class. It reads the season pass
// data and the current stage, then moves the stage forward when the conditions hold. The rest
// of the class is declared elsewhere. Members used here from there:
//   private suspend fun haveResources(eventName: String): Boolean
//   private suspend fun canStart(): Boolean
//   private suspend fun changeStateNoLock(toState: GameStage)
//   override fun getStateFlow(): Flow<GameStage>
class BeldaVexManagerImpl(
    private val repository: BeldaVexDataSource,
    private val dispatchers: DispatcherProvider,
    private val logger: Logger,
    private val listeners: Listeners,
    private val clock: Clock,
    private val analytics: Analytics,
    private val localStorage: LocalStorage,
    private val language: Language,
    private val statistics: Statistics
) : BeldaVexManager {

    /**
     * Serializes checkState calls so the stage read and the stage change are not interleaved with
     * another check.
     */
    private val eventChecker = Mutex()

    override suspend fun checkState() {
        eventChecker.withLock {
            logger.log("Check state")
            val beldaVexData = repository.loadBeldaVexData()
            val stage = getState()
            if (beldaVexData != null) {
                // A finished season moves ACTIVE or FINISH_CONFIRM to FINISH; a started one moves
                // INIT or START only to ACTIVE.
                if (((stage == GameStage.ACTIVE) || (stage == GameStage.FINISH_CONFIRM)) && beldaVexData.isFinished()) {
                    changeStateNoLock(GameStage.FINISH)
                    return
                } else if (((stage == GameStage.INIT) || (stage == GameStage.START)) && beldaVexData.isStarted()) {
                    if (canStart() && haveResources(beldaVexData.eventName)) {
                        changeStateNoLock(GameStage.ACTIVE)
                    }
                    // Returns even when the pass cannot start, so a started season never falls
                    // through to the INIT to START step.
                    return
                }
            }
            // Reached when data is null or neither branch matched.
            if (stage == GameStage.INIT) {
                val skinName = repository.getSkinName()
                if (canStart() && skinName != null && haveResources(skinName)) {
                    changeStateNoLock(GameStage.START)
                }
            }
        }

    }
    override suspend fun getState(): GameStage = getStateFlow().first()

}
