/*
 * Loads the how-to text, image and tablet flag once into a state flow, and turns both the close
 * button and any touch into the same Close action. State is read through a StateFlow, while
 * actions go out on a shared flow without replay that the dialog collects.
 */
package com.evrito.feature.sollavex.presentation.howto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrito.feature.sollavex.domain.SollaVexController
import app.device.DeviceInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SollaVexHowToViewModel(
    deviceHelper: DeviceInfo,
    manager: SollaVexController,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(UIState())
    val uiState: StateFlow<UIState> = mutableUiState.asStateFlow()

    private val mutableUiAction = MutableSharedFlow<SollaVexHowToAction>()
    val uiAction: SharedFlow<SollaVexHowToAction> = mutableUiAction.asSharedFlow()

    init {
        // Until this coroutine sets the value, observers see the UIState defaults; image stays
        // null when the controller returns no resources.
        viewModelScope.launch {
            mutableUiState.value = UIState(
                title = manager.getLocalization().infoPopupTitle,
                description = manager.getLocalization().howToDescription,
                image = manager.getResources()?.infoPopupImage,
                isTablet = deviceHelper.isTablet(),
            )
        }
    }

    fun uiState(): StateFlow<UIState> = uiState

    // Touching anywhere closes the dialog, same as the close button.
    fun onAnyTouched() {
        viewModelScope.launch {
            // With no replay, an emit made while nothing is collecting is dropped rather than
            // delivered later.
            mutableUiAction.emit(SollaVexHowToAction.Close)
        }
    }

    fun onCloseClick() {
        viewModelScope.launch {
            mutableUiAction.emit(SollaVexHowToAction.Close)
        }
    }
}
