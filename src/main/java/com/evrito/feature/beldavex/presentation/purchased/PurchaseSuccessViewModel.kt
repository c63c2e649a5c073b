/*
 * Builds the purchase-success popup content from the manager's resources and localization, exposes
 * it as state, and turns dialog events into one-shot close actions. The init coroutine fetches
 * both sources and publishes a single Loaded state; otherwise the state stays Loading. A dismiss
 * emits Close(false), a retry emits Close(true) and then notifies the manager, and a closed event
 * is forwarded to the manager with the continue flag.
 */
package com.evrito.feature.beldavex.presentation.purchased

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrito.feature.beldavex.domain.BeldaVexManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

public class PurchaseSuccessViewModel(private val beldaVexManager: BeldaVexManager) : ViewModel() {

    /**
     * Starts at Loading and is replaced by Loaded at most once.
     */
    private val mutableState = MutableStateFlow<PurchasedState>(PurchasedState.Loading)
    public val state: StateFlow<PurchasedState> = mutableState.asStateFlow()
    /**
     * No replay, so an action emitted while nothing collects is lost.
     */
    private val mutableAction = MutableSharedFlow<PurchasedAction>()
    public val action: SharedFlow<PurchasedAction> = mutableAction.asSharedFlow()

    init {
        viewModelScope.launch {
            // A null resources result ends the coroutine early.
            val uiData = beldaVexManager.getResources() ?: return@launch
            // A null localization likewise leaves the state at Loading.
            val localizations = beldaVexManager.getLocalization() ?: return@launch
            mutableState.emit(
                PurchasedState.Loaded(
                    title = localizations.purchaseSuccessPopupTitle,
                    image = uiData.imagePurchaseSuccess,
                    confetti = uiData.confetti,
                    description = localizations.purchaseSuccessPopupDesc
                )
            )
        }
    }

    public fun onEvent(event: SendDialogAction) {
        when (event) {
            SendDialogAction.SendDialogDismiss -> viewModelScope.launch { emitActionAccepted() }
            SendDialogAction.SendDialogRetry -> {
                viewModelScope.launch {
                    // The collector receives Close(true) before the manager is told the screen
                    // closed.
                    emitActionAccepted(true)
                    beldaVexManager.onTicketPurchasedScreenClosed()
                }
            }

            is SendDialogAction.OnSendDialogClosed -> {
                // Called directly on the caller's thread, with no coroutine launched.
                beldaVexManager.sendDialogClosed("BeldaVexTicketReceived", event.isContinue)
            }
        }
    }

    /**
     * The false default is what the dismiss path emits.
     */
    private suspend fun emitActionAccepted(isActionAccepted: Boolean = false) {
        mutableAction.emit(PurchasedAction.Close(isActionAccepted))
    }

    public companion object
}
