/*
 * Loads the how-to popup's texts and images into a state flow and turns dialog results into
 * actions. A closed result goes to the manager, while confirm and dismiss become Close effects on
 * a shared event flow.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.evrito.feature.beldavex.presentation.howto.HowToState

class HowToViewModel(
    private val beldaVexManager: BeldaVexManager
): ViewModel() {
    companion object {}

    /**
     * Holds a default HowToState until the init coroutine replaces it.
     */
    private val mutableState = MutableStateFlow(HowToState())
    val state = mutableState.asStateFlow()
    /**
     * Has no replay or buffer, so emit suspends until collectors take the effect, and effects
     * emitted with no collector are lost.
     */
    private val eventChannel = MutableSharedFlow<HowToEffect>()
    val events = eventChannel.asSharedFlow()

    init {
        viewModelScope.launch {
            // Fields are filled by position from getTexts and getImages, and both must return
            // non-null or the coroutine throws.
            mutableState.emit(
                HowToState(
                    beldaVexManager.getTexts()!!.infoPopupTitle,
                    beldaVexManager.getImages()!!.mainImage,
                    beldaVexManager.getTexts()!!.infoPopupDesc1,
                    beldaVexManager.getTexts()!!.infoPopupDesc2,
                    beldaVexManager.getTexts()!!.infoPopupDesc3,
                    beldaVexManager.getImages()!!.goldTicketImage,
                    beldaVexManager.getImages()!!.shineImage,
                    beldaVexManager.getTexts()!!.infoPopupDesc4,
                )
            )
        }
    }

    private fun close(isActionAccepted: Boolean = false) {
        viewModelScope.launch {
            eventChannel.emit(HowToEffect.Close(isActionAccepted))
        }
    }

    fun handleEvent(event: SendDialogResult) {
        // Only the closed result reaches the manager, under "BeldaVexInfo". Confirm and dismiss
        // just emit Close, with true and false respectively.
        when(event){
            is SendDialogResult.OnSendDialogClosed -> {
                beldaVexManager.sendDialogResult(
                    "BeldaVexInfo",
                    event.isContinue
                )
            }
            SendDialogResult.OnSendDialogConfirmed -> close(true)
            SendDialogResult.OnSendDialogDismissed -> close()
        }
    }
}
