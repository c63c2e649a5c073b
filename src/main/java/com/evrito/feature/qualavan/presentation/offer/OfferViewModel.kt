/*
 * Drives the offer screen. On creation it fills state from the skin and strings and records a
 * show. Any subscription event then closes the screen. Subscribe taps start billing for the offer
 * held in saved state, and each Close reports whether such a tap happened.
 */
package com.evrito.feature.qualavan.presentation.offer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di5.ViewModelCreator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.SubscriptionOfferDetails
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.utils.analytics.SubscribeSource
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.utils.analytics.TextContent
import com.evrito.feature.qualavan.data.QualaVanOffer
import com.evrito.feature.qualavan.domain.QualaVanManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OfferViewModel @AssistedInject constructor(
    @Assisted
    val savedStateHandle: SavedStateHandle,

    private val qualaVanManager: QualaVanManager,
    private val billingSystem: BillingSystem,
    private val subscribeManager: SubscribeManager
) : ViewModel() {

    /**
     * Read from saved state on every access; throws if the "offer" entry is missing, so the screen
     * must be opened with it.
     */
    val offer: QualaVanOffer get() = savedStateHandle["offer"]!!

    // UI STATE
    private val mutableState: MutableStateFlow<OfferState> = MutableStateFlow(OfferState())

    val state: StateFlow<OfferState> = mutableState.asStateFlow()

    // NAVIGATION
    private val mutableAction: MutableSharedFlow<OfferAction> = MutableSharedFlow()
    /**
     * This shared flow has no replay, so a Close emitted before the UI collects action is lost.
     */
    val action: SharedFlow<OfferAction> = mutableAction.asSharedFlow()

    /**
     * Set by a subscribe tap and never reset, so every later Close reports the offer as accepted.
     */
    private var subscribing: Boolean = false

    init {
        viewModelScope.launch {
            val message = qualaVanManager.getResources()
            val strings = qualaVanManager.getLocalization()
            // State is replaced only when both resources and strings load; otherwise the defaults
            // stay.
            if (message != null && strings != null) mutableState.update {
                // Arguments are positional and must follow OfferState's field order: title,
                // subtitle, description, horizontal and vertical backgrounds, then color.
                it.copy(
                    strings.getTitle(),
                    strings.getSubtitle(),
                    strings.getDescription(),
                    message.bgHorizontal,
                    message.bgVertical,
                    offer.textColor
                )
            }
            // Runs after the load whether or not the state was filled.
            qualaVanManager.onShow()
        }

        viewModelScope.launch {
            subscribeManager.subscriptionSharedFlow.collect {
                // Every emission closes the screen, whatever its value.
                mutableAction.emit(OfferAction.Close(isActionAccepted = subscribing))
            }
        }
    }

    private fun subscribe() {
        // Set before billing starts, so a subscription event that follows reports acceptance.
        subscribing = true
        billingSystem.subscribeItem(
            SubscriptionOfferDetails(offer.sku, offer.basePlanId, offer.offerId),
            SubscriptionInfo(TextContent(offer.subscriptionAnalyticsName), SubscribeSource.DEFAULT)
        )
    }

    fun onEvent(event: OfferEvent) {
        when (event) {
            OfferEvent.CloseClicked -> viewModelScope.launch {
                mutableAction.emit(OfferAction.Close(isActionAccepted = subscribing))
            }

            OfferEvent.SubscribeClicked -> subscribe()
        }
    }

    /**
     * Dagger supplies the injected dependencies; only the SavedStateHandle is passed at creation.
     */
    @AssistedFactory
    interface Factory : ViewModelCreator<OfferViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): OfferViewModel
    }
}
