/*
 * Drives a finish popup: on creation it loads a record and its strings once from BeldaVexManager
 * into an observable load state, and it turns dialog events into tracking, finish or close calls.
 * Close requests go out through a shared event flow for the screen to collect.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.evrito.feature.beldavex.presentation.finish.FinishAction

internal class FinishViewModel(
    private val beldaVexManager: BeldaVexManager
) : ViewModel() {

    /**
     * Stays Empty when no record exists, because the loader returns before emitting.
     */
    private val mutableState: MutableStateFlow<LoadState> = MutableStateFlow(LoadState.Empty)
    val state: StateFlow<LoadState> = mutableState.asStateFlow()

    /**
     * Has no replay, so a Close emitted while nothing collects is not delivered later.
     */
    private val mutableEvents = MutableSharedFlow<FinishAction>()
    val events: SharedFlow<FinishAction> = mutableEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            val beldaVex = beldaVexManager.getRecord() ?: return@launch
            val strings = beldaVexManager.getStrings()!!

            mutableState.emit(
                LoadState.Loaded(
                    title = strings.popupTitle,
                    finalRewardImage = beldaVex.imageEnd,
                    backgroundImage = beldaVex.popupBg,
                    confettiImage = beldaVex.confetti,
                    description = strings.farewellPopupDescription
                )
            )
        }
    }

    /**
     * Confirmed and Retried both close the popup, Closed only records the action with its
     * isContinue flag, and Dismissed hands off to onFinish.
     */
    fun onEvent(event: SendDialogEvent) {
        when (event) {
            is SendDialogEvent.SendDialogClosed -> beldaVexManager.trackAction(
                "BeldaVexFinish",
                event.isContinue
            )

            SendDialogEvent.SendDialogDismissed -> beldaVexManager.onFinish()

            SendDialogEvent.SendDialogConfirmed -> close()

            SendDialogEvent.SendDialogRetried -> close()
        }

    }

    /**
     * Emitting is a suspend call, so it runs inside viewModelScope.
     */
    private fun close() {
        viewModelScope.launch {
            mutableEvents.emit(FinishAction.Close())
        }
    }

    companion object
}
