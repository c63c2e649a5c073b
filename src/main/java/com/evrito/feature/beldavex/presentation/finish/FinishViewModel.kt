/*
 * Builds the screen's content once, when the view model is created, and turns incoming events into
 * close actions or manager calls. The init coroutine asks for resources first and then
 * localization, and leaves Loading only when both are non-null. The Loaded value takes its texts
 * from localization and its files from resources. Close clicks and back presses share one close
 * path, while the other two events go straight to the manager.
 */
package com.evrito.feature.beldavex.presentation.finish

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrito.feature.beldavex.domain.BeldaVexManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class FinishViewModel(
    private val beldaVexManager: BeldaVexManager
) : ViewModel() {
    companion object {}

    private val mutableState = MutableStateFlow<FinishState>(FinishState.Loading)
    val state: StateFlow<FinishState> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, a Close emitted while nothing collects is dropped.
     */
    private val mutableAction = MutableSharedFlow<FinishAction>()
    val action: SharedFlow<FinishAction> = mutableAction.asSharedFlow()

    init {
        viewModelScope.launch {
            // A null resources or localization result leaves the state at Loading.
            beldaVexManager.getResources()?.let { resources ->
                val localization = beldaVexManager.getLocalization() ?: return@launch

                val state: FinishState.Loaded =
                    FinishState.Loaded(
                        localization.title,
                        resources.imageEnd,
                        resources.popupBg,
                        resources.confetti,
                        localization.finishPopupDesc
                    )

                mutableState.emit(state)
            }
        }
    }

    /**
     * Emits from a coroutine because SharedFlow.emit suspends and onEvent is not a suspend
     * function.
     */
    private fun close() {
        viewModelScope.launch {
            mutableAction.emit(FinishAction.Close())
        }
    }

    fun onEvent(event: FinishEvent) {
        when (event) {
            FinishEvent.OnCloseClick -> close()
            FinishEvent.OnBackPressed -> close()
            // Unlike the close events, this emits no Close action and only notifies the manager.
            FinishEvent.OnFinishClose -> beldaVexManager.onFinishClose()
            is FinishEvent.OnSendDialogClosed -> {
                // Reports the closed dialog under the fixed label shown, together with the user's
                // continue choice.
                beldaVexManager.sendDialogClosed(
                    "BeldaVexFinish",
                    event.isContinue
                )
            }
        }
    }
}
