/*
 * Shows a purchase-success screen and turns user choices into close actions. On creation it loads
 * resources and strings from BeldaVexManager and publishes them as one Loaded state. onEvent
 * handles three cases: a received ticket is only logged, a confirmation sends Close(true) and then
 * calls confirmPurchase, and a rejection sends Close(false). The state and the events are separate
 * streams, so the screen reads content from state and reacts to closing through events.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.MutableStateFlow
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.evrito.feature.beldavex.presentation.finish.FinishAction
import com.evrito.feature.beldavex.presentation.finish.FinishState

internal class BeldaVexPurchaseSuccessViewModel(
    private val beldaVexManager: BeldaVexManager,
) : CloseableScope() {

    /**
     * Starts as Empty and is replaced at most once, by the coroutine in init.
     */
    private val stateFlow = MutableStateFlow<FinishState>(FinishState.Empty)
    val state = stateFlow.asReadableState()

    private val eventFlow = EventFlow2<FinishAction>()
    val events = eventFlow.asObservableFlow()

    companion object {}

    init {
        viewModelScope.launch {
            // Returning early when resources are null leaves the state at Empty, so the screen
            // never gets content.
            val resources = beldaVexManager.loadResources() ?: return@launch
            val strings = beldaVexManager.loadStrings()!!

            stateFlow.emit(
                FinishState.Loaded(
                    title = strings.gtPurchaseSuccessTitle,
                    image = resources.imagePurchaseSuccess,
                    background = resources.confetti,
                    description = strings.gtPurchaseSuccessDesc
                )
            )
        }
    }

    /**
     * The default of false is what the rejection path relies on, since it calls this with no
     * argument.
     */
    private suspend fun emitAcceptance(
        isActionAccepted: Boolean = false
    ) {
        eventFlow.emit(FinishAction.Close(isActionAccepted))
    }

    fun onEvent(
        event: PurchaseSuccessEvent
    ) {
        when (event) {
            is PurchaseSuccessEvent.TicketReceived -> {
                // Logs under a fixed event name with the ticket as its params; state and events
                // are left unchanged.
                beldaVexManager.logEvent(event = "BeldaVexTicketReceived", params = event.ticket)
            }

            PurchaseSuccessEvent.ConfirmPurchase -> {
                viewModelScope.launch {
                    // Both steps run in order in the same coroutine, so the Close(true) emission
                    // comes before confirmPurchase is called.
                    emitAcceptance(true)
                    beldaVexManager.confirmPurchase()
                }
            }

            PurchaseSuccessEvent.ActionRejected -> {
                viewModelScope.launch {
                    emitAcceptance()
                }
            }
        }
    }
}
