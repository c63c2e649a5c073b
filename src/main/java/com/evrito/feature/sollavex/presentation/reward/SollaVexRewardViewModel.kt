/*
 * Runs the reward screen: at start it fills the description from the event's reward value and
 * localized text. Touches and the get button both call complete, which locks the controls and asks
 * the controller to finish the event. On success it starts the fly animation and plays a reward
 * sound, and the view's report that the animation ended closes the screen. On failure the controls
 * unlock and an error is emitted. Lasting state goes out through the state flow, one-off events
 * through the shared flow.
 */
package com.evrito.feature.sollavex.presentation.reward

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.DeviceInfo
import audio.MusicManager2
import com.rentania.utils.formatBraces
import com.evrito.feature.sollavex.domain.SollaVexController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class SollaVexRewardViewModel(
    private val sollaVexManager: SollaVexController,
    private val deviceHelper: DeviceInfo,
    private val musicManager: MusicManager2
) : ViewModel() {

    private val _uiState = MutableStateFlow(UIState(isTablet = deviceHelper.isTablet()))
    val uiState: StateFlow<UIState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until collectors take the action, and actions sent
     * while nobody collects are lost.
     */
    private val _uiAction = MutableSharedFlow<RewardAction>()
    val uiAction: SharedFlow<RewardAction> = _uiAction.asSharedFlow()

    init {
        viewModelScope.launch {
            val data = sollaVexManager.getEventData()
            val localization = sollaVexManager.getLocalization()
            // If either is missing, the description stays at its empty default.
            if (data != null && localization != null) {
                _uiState.value = _uiState.value.copy(
                    description = localization.rewardDescription.formatBraces(data.reward.value)
                )
            }

        }
    }

    private fun emitClose() {
        viewModelScope.launch {
            _uiAction.emit(RewardAction.Close)
        }
    }

    private fun complete() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, isCancelable = false, isEnabled = false)
            val isCompleted = sollaVexManager.complete()
            if (isCompleted) {
                // Cancelable and enabled stay false, so the screen remains locked until it closes.
                _uiState.value = _uiState.value.copy(isLoading = false)
                startFlyAnimation()
                playRewardSound()
            } else {
                _uiState.value = _uiState.value.copy(isLoading = false, isCancelable = true, isEnabled = true)
                _uiAction.emit(RewardAction.Error)
            }
        }
    }

    private suspend fun playRewardSound() {
        val data = sollaVexManager.getEventData()
        val resources = sollaVexManager.getResources()
        if (data != null && resources != null) {
            // Picks one entry of the reward list at random and uses it as an index into the sound
            // resources, so the list must be non-empty and hold valid indices.
            val soundIndex = data.sounds.reward.random()
            musicManager.playSound(resources.sound[soundIndex])
        }
    }

    private fun startFlyAnimation() {
        viewModelScope.launch {
            _uiAction.emit(RewardAction.StartFlyAnimation)
        }
    }

    fun uiAction(): SharedFlow<RewardAction> = uiAction

    fun uiState(): StateFlow<UIState> = uiState

    fun onAnyTouched() {
        complete()
    }

    fun onCloseClicked() {
        emitClose()
    }

    fun onGetClicked() {
        complete()
    }

    fun onFlyAnimationFinished() {
        emitClose()
    }
}
