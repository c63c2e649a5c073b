/*
 * ViewModel for the start popup. On creation it loads the end date, resources and texts from the
 * manager and publishes them as one state. It then sends open analytics and watches the manager
 * state, emitting a close effect when that state is INIT. User events run the start call, which
 * sets a loading flag and emits either a navigation effect or an error effect. The UI reads
 * `state` and collects one-shot effects from `action`.
 */
package com.evrito.feature.beldavex.presentation.start

import app.analytics.AdPlacement
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrito.feature.beldavex.data.BeldaVexState
import com.evrito.feature.beldavex.domain.BeldaVexManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.di5.ViewModelCreator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tutorial.BeldaVexTutorial

class StartViewModel @AssistedInject constructor(
    @Assisted val savedStateHandle: SavedStateHandle,
    private val beldaVexManager: BeldaVexManager,
) : ViewModel() {

    /**
     * Starts in loading so the UI can wait for init. It stays loading if any of the fetched data
     * is null.
     */
    private val mutableState = MutableStateFlow(StartState(isLoading = true))
    val state = mutableState.asStateFlow()

    /**
     * There is no replay, so effects emitted while nothing collects are dropped.
     */
    private val mutableAction = MutableSharedFlow<StartEffect>()
    val action = mutableAction.asSharedFlow()

    init {
        viewModelScope.launch {
            val endDate = beldaVexManager.getEndDate()
            val resources = beldaVexManager.getResources()
            val texts = beldaVexManager.getLocalization()
            // When any piece is missing, no content or analytics are sent, but the close watcher
            // is still started.
            if (endDate == null || resources == null || texts == null) {
                subscribeToFinish()
                return@launch
            }
            val needShowTutorial = beldaVexManager.getNeedShowTutorial()
            mutableState.emit(
                StartState(
                    isLoading = false,
                    title = texts.title,
                    imageStart = resources.imageStart,
                    popupBg = resources.popupBg,
                    confetti = resources.confetti,
                    description = texts.startPopupDesc,
                    endDate = endDate.timeInMillis,
                    isStartLoading = false,
                    needShowTutorial = needShowTutorial,
                ),
            )
            // The "from" argument must be in saved state. If it is absent, `!!` throws after the
            // content state has already been emitted.
            val from: AdPlacement = savedStateHandle.get<AdPlacement>(
                "from",
            )!!
            beldaVexManager.sendDialogOpened("BeldaVexStart", from)

            if (needShowTutorial) beldaVexManager.sentTutorialAnalytics(BeldaVexTutorial.START)

            subscribeToFinish()
        }
    }

    private suspend fun startBeldaVex() {
        // Nothing here clears isStartLoading, so it stays true after either outcome.
        mutableState.update { state -> state.copy(isStartLoading = true) }
        if (beldaVexManager.start()) {
            mutableAction.emit(StartEffect.ShowBeldaVexMain)
        } else {
            mutableAction.emit(StartEffect.ShowError)
        }
    }

    private fun subscribeToFinish() {
        viewModelScope.launch {
            // Collects for the life of viewModelScope, and every INIT value emits a new Close.
            beldaVexManager.getStateFlow().collect { state ->
                if (state == BeldaVexState.INIT) {
                    mutableAction.emit(StartEffect.Close())
                }
            }
        }
    }

    fun onEvent(event: StartEvent) {
        when (event) {
            // Reports the click only after start has finished and its effect has been emitted.
            StartEvent.Dismiss -> {
                viewModelScope.launch {
                    startBeldaVex()
                    beldaVexManager.onStartClicked()
                }
            }
            // Only retries the start call, without the click report.
            StartEvent.Refresh -> {
                viewModelScope.launch {
                    startBeldaVex()
                }
            }
            is StartEvent.OnSendDialogClosed -> beldaVexManager.sendDialogClosed(
                "BeldaVexStart",
                event.isContinue,
            )
        }
    }

    @AssistedFactory
    interface Factory : ViewModelCreator<StartViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): StartViewModel
    }

    companion object
}
