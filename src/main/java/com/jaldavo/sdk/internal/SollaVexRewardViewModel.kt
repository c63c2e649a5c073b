/*
 * Drives a reward screen: the UI state lives in a StateFlow, and one-off events such as close,
 * failure and the fly animation go out through a SharedFlow. On creation it fills the button text
 * from the active event's reward amount. Completing claims the reward through SollaVexManager. On
 * success it starts the fly animation and plays a random reward sound. On failure it marks the
 * state as a network error and emits Failed.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SollaVexRewardViewModel(
    private val sollaVexManager: SollaVexManager,
    private val deviceHelper: DeviceHelper,
    private val musicManager: MusicManager
) : ViewModel() {

    /**
     * isPlayStoreAvailable is read once, when the view model is created.
     */
    private val _rewardState = MutableStateFlow(
        RewardUiState(isPlayStoreAvailable = deviceHelper.isPlayStoreAvailable())
    )
    val rewardStateFlow: StateFlow<RewardUiState> = _rewardState.asStateFlow()


    /**
     * With no replay and no buffer, emit suspends until every current subscriber has taken the
     * event, and events emitted while nothing collects are lost.
     */
    private val _eventFlow = MutableSharedFlow<RewardEvent>()
    val eventFlow: SharedFlow<RewardEvent> = _eventFlow.asSharedFlow()
    val events: SharedFlow<RewardEvent>
        get() = eventFlow

    init {
        viewModelScope.launch {
            val eventData = sollaVexManager.getActiveEvent()
            val texts = sollaVexManager.getTexts()
            // The button text is set only when both the active event and the texts exist;
            // otherwise it keeps its initial value.
            if (eventData != null && texts != null) {
                // rewardButtonText is used as a format string and filled with the reward amount.
                _rewardState.value = _rewardState.value.copy(
                    btnText = texts.rewardButtonText.format(eventData.reward.amount)
                )
            }
        }
    }


    fun onCloseClicked() = close()

    fun onCompleteClicked() = complete()

    fun onDoneClicked() = complete()

    fun onDismissed() = close()


    private fun complete() {
        viewModelScope.launch {
            // isCompleted stays true while claimReward runs and is cleared afterwards on both
            // paths.
            _rewardState.value = _rewardState.value.copy(
                isCompleted = true,
                isFailed = false,
                isNetworkError = false
            )
            val success = sollaVexManager.claimReward()
            if (success) {
                _rewardState.value = _rewardState.value.copy(
                    isCompleted = false
                )
                // startFlyAnimation launches its own coroutine, so the sound starts without
                // waiting for the event to be delivered.
                startFlyAnimation()
                playRewardSound()
            } else {
                _rewardState.value = _rewardState.value.copy(
                    isCompleted = false,
                    isFailed = true,
                    isNetworkError = true
                )
                _eventFlow.emit(RewardEvent.Failed)
            }
        }
    }

    private fun close() {
        viewModelScope.launch {
            _eventFlow.emit(RewardEvent.Close)
        }
    }

    private fun startFlyAnimation() {
        viewModelScope.launch {
            _eventFlow.emit(RewardEvent.FlyAnimation)
        }
    }

    private suspend fun playRewardSound() {
        val eventData = sollaVexManager.getActiveEvent()
        val config = sollaVexManager.getRewardAssets()
        if (eventData != null && config != null) {
            // random() throws NoSuchElementException if the names list is empty.
            val key = eventData.rewardSounds.names.random()
            val fileName = config.files[key]
            musicManager.playSound(fileName)
        }
    }
}
