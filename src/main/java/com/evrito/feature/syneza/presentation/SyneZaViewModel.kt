/*
 * Drives a screen that shows Loading for three seconds, then a Loaded state with a fixed image URL
 * and text. Button clicks are logged and sent as one-shot events on a shared flow with no replay,
 * so only collectors active at that moment receive them.
 */
package com.evrito.feature.syneza.presentation

import timber.log.Timber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.billing.BillingSystem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SyneZaViewModel(
    val gameConfigsManager: GameConfigsManager,
    val billingSystem: BillingSystem
) : ViewModel() {
    val url = "https://cdn.example/upload/categories/221/image-en.png"

    private val mutableUiState = MutableStateFlow<SyneZaState>(SyneZaState.Loading)
    val uiState: StateFlow<SyneZaState> = mutableUiState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<SyneZaEvent>()
    val events: SharedFlow<SyneZaEvent> = mutableEvents.asSharedFlow()

    init {
        // The delay runs in viewModelScope, so clearing the ViewModel within three seconds cancels
        // it and the state stays Loading.
        viewModelScope.launch {
            delay(3000)
            mutableUiState.value = SyneZaState.Loaded(url, "test")
        }
    }

    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared")
    }

    fun onBigBtnClick() {
        Timber.d("onBigBtnClick")
        viewModelScope.launch {
            // With no buffer, emit suspends until every current subscriber takes the event; with
            // no subscribers it returns at once and the event is lost.
            mutableEvents.emit(SyneZaEvent.BigBtnClick)
        }
    }

    fun onSmallBtnClick() {
        Timber.d("onSmallBtnClick")
        viewModelScope.launch {
            mutableEvents.emit(SyneZaEvent.SmallBtnClick)
        }
    }
}
