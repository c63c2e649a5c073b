/*
 * Drives the start screen. It loads the start date, resources and strings, publishes a screen
 * state, and turns dialog actions into one-off events. The state starts as loading and is replaced
 * only when all three loads return values. Both branches of init then watch the manager state.
 * Dialog actions run start, which waits for pass activation before emitting Proceed or Blocked.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.evrito.feature.beldavex.data.BeldaVexState

class StartViewModel(
    val savedStateHandle: SavedStateHandle,
    private val beldaVexManager: BeldaVexManager
) : CloseableScope() {
    companion object {}

    private val mutableState = MutableStateFlow(
        StartScreenState(
            isShowLoading = true
        )
    )
    val state: ReadOnlyState<StartScreenState> = mutableState.asReadOnly()

    /**
     * A MutableSharedFlow with no replay drops any event emitted while nothing is collecting
     * events.
     */
    private val mutableEvents = MutableSharedFlow<StartScreenEvent>()
    val events: Flow<StartScreenEvent> = mutableEvents.asFlow()

    init {
        viewModelScope.launch {
            val startDate = beldaVexManager.loadStartDate()
            val resources = beldaVexManager.loadResources()
            val localizationStrings = beldaVexManager.loadStrings()
            // If any load returns null, the screen keeps isShowLoading true and only waits on the
            // manager state.
            if (
                startDate == null ||
                resources == null ||
                localizationStrings == null
            ) {
                subscribeToFinish()
            } else {
                val isTutorial = beldaVexManager.shouldShowPopup()
                mutableState.emit(
                    StartScreenState(
                        isShowLoading = false,
                        title = localizationStrings.popupTitle,
                        badge = resources.imageStart,
                        bonus = resources.popupBg,
                        confetti = resources.confetti,
                        startDate = localizationStrings.startPopupDesc,
                        timerDuration = startDate.timeInMillis,
                        isStarting = false,
                        isTutorial = isTutorial
                    )
                )
                // The "from" argument must be in the saved state; if it is missing, this throws
                // after the state has already been emitted.
                val from = savedStateHandle.get<TicketSource>("from")!!
                beldaVexManager.trackStart("BeldaVexStart", from)
                if (isTutorial) {
                    beldaVexManager.showTutorial(BeldaVexTutorial.START)
                }
                subscribeToFinish()
            }
        }
    }

    private fun subscribeToFinish() {
        viewModelScope.launch {
            // Emits Loading for every INIT value the manager state produces, not only the first.
            beldaVexManager.stateFlow().collect { beldaVexState ->
                if (beldaVexState == BeldaVexState.INIT) {
                    mutableEvents.emit(StartScreenEvent.Loading())
                }
            }
        }
    }

    private suspend fun start() {
        // Nothing in this class resets isStarting, whether or not the pass turns out active.
        mutableState.update { it.copy(isStarting = true) }
        val active = beldaVexManager.awaitPassActive()
        if (active) {
            mutableEvents.emit(StartScreenEvent.Proceed)
        } else {
            mutableEvents.emit(StartScreenEvent.Blocked)
        }
    }

    fun onEvent(event: SendDialogEvent2) {
        when (event) {
            // Confirmed calls completeStart only after start has emitted Proceed or Blocked;
            // Dismissed never calls it.
            SendDialogEvent2.Confirmed -> viewModelScope.launch {
                start()
                beldaVexManager.completeStart()
            }
            SendDialogEvent2.Dismissed -> viewModelScope.launch {
                start()
            }
            is SendDialogEvent2.Closed -> beldaVexManager.trackClose(
                "BeldaVexStart",
                event.continueFlow
            )
        }
    }
}
