/*
 * Loads the how-to screen's texts and images from BeldaVexManager once, at creation, and publishes
 * them as a single HowToState. User taps arrive through onEvent. Dismiss and confirm become
 * HowToAction.Close, emitted on a shared flow, while a dialog-closed event goes to the manager
 * under a fixed dialog name. The state flow hands its latest value to new collectors, but the
 * action flow has no replay.
 */
package com.evrito.feature.beldavex.presentation.howto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrito.feature.beldavex.domain.BeldaVexManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HowToViewModel(
    private val beldaVexManager: BeldaVexManager
) : ViewModel() {

    private val mutableState = MutableStateFlow(HowToState())
    val state = mutableState.asStateFlow()

    /**
     * No replay or buffer, so a Close emitted while nothing collects is dropped.
     */
    private val mutableAction = MutableSharedFlow<HowToAction>()
    val action = mutableAction.asSharedFlow()

    init {
        // If getLocalization() or getResources() returns null, the coroutine returns early
        // and the state keeps its defaults.
        viewModelScope.launch {
           // Each field queries the manager again, and a null field also aborts, so the state is
           // all-or-nothing: one missing string or image leaves every field at its default.
           val title = beldaVexManager.getLocalization()?.howToTitle ?: return@launch
           val mainImg = beldaVexManager.getResources()?.howToMainImg ?: return@launch
           val step1 = beldaVexManager.getLocalization()?.howToStep1 ?: return@launch
           val step2 = beldaVexManager.getLocalization()?.howToStep2 ?: return@launch
           val step3 = beldaVexManager.getLocalization()?.howToStep3 ?: return@launch
           val goldTicketImg = beldaVexManager.getResources()?.howToGoldTicketImg ?: return@launch
           val shineImg = beldaVexManager.getResources()?.howToShineImg ?: return@launch

            val goldTicketDescription = beldaVexManager.getLocalization()?.howToGoldTicketDescription ?: return@launch

            mutableState.emit(
                HowToState(
                    title,
                    mainImg,
                    step1,
                    step2,
                    step3,
                    goldTicketImg,
                    shineImg,
                    goldTicketDescription
                )
            )
        }
    }

    /**
     * Emits inside a coroutine because emit suspends until current collectors take the action.
     */
    private fun close(isActionAccepted: Boolean = false) {
        viewModelScope.launch {
            mutableAction.emit(HowToAction.Close(isActionAccepted))
        }
    }

    fun onEvent(event: HowToEvent) {
        when (event) {
            HowToEvent.DismissClick -> close()
            HowToEvent.ConfirmClick -> close(true)
            is HowToEvent.OnSendDialogClosed -> {
                // Runs directly on the caller's thread, with no coroutine, unlike close().
                beldaVexManager.sendDialogClosed(DIALOG_NAME, event.isContinue)
            }
        }
    }

    companion object {
        private const val DIALOG_NAME = "BeldaVexInfo"
    }
}
