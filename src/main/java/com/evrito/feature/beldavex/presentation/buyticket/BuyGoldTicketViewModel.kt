/*
 * Runs a purchase dialog for a gold ticket: at start-up it fills a Loaded state from the manager's
 * resources and localization, fetches the ticket price, subscribes to tutorial and billing events
 * and reports that the dialog opened. A purchase request checks the network, maps the dialog's
 * "from" placement to a purchase location, disables the confirm button and hands the ticket SKU to
 * the billing system. The button is turned back on only when a billing Done state or a tutorial
 * Started event arrives. One-off outcomes (close, dismiss, no internet) go out through the action
 * flow, and screen contents go through the state flow.
 */
package com.evrito.feature.beldavex.presentation.buyticket

import app.analytics.AdPlacement
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.PurchaseInfo
import com.rentania.mpuzzle.android.billing.PurchaseLocation
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.billing.requestBillingInfo
import com.evrito.api.coroutineScope
import com.evrito.feature.beldavex.domain.BeldaVexManager
import app.device.DeviceInfo
import app.di5.ViewModelCreator
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import tutorial.TutorialEvent

class BuyGoldTicketViewModel(
    val savedStateHandle: SavedStateHandle,
    private val beldaVexManager: BeldaVexManager,
    private val deviceHelper: DeviceInfo,
    private val billingSystem: BillingSystem
) : ViewModel() {

    /**
     * Starts as Loading and stays there if either resources or localization come back null in
     * init.
     */
    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * No replay or buffer is configured, so actions emitted while nothing is collecting are
     * dropped rather than held for a later collector.
     */
    private val mutableActions = MutableSharedFlow<Action>()
    val action: SharedFlow<Action> = mutableActions.asSharedFlow()

    /**
     * Becomes true once a purchase attempt gets past the network check, and Back passes it on as
     * isActionAccepted; it is never reset to false.
     */
    private var isBeldaVexLoaded = false

    /**
     * Assumes the "from" entry is present in the saved state; if it is missing, the !! throws on
     * every read.
     */
    val eventAnalyticsFrom: AdPlacement
        get() = savedStateHandle.get<AdPlacement>("from")!!

    sealed interface Action {
        data class Close(val isActionAccepted: Boolean = false) : Action
        object Dismiss : Action
        object NoInternet : Action
    }

    sealed interface State {
        object Loading : State
        data class Loaded(
            val title: String,
            val description: String,
            val popupBg: File,
            val rewardsListImage: File,
            val plusImg: File,
            val bonusGiftPanelState: BonusGiftPanelState,
            val goldTicket: File,
            val confetti: File,
            val price: String? = null,
            val isConfirmButtonEnabled: Boolean = true,
        ) : State
    }

    sealed interface Event {
        object Purchase2 : Event
        object Back : Event
        data class OnSendDialogClosed(val isContinue: Boolean) : Event
    }

    fun onEvent(event: Event) {
        when (event) {
            Event.Back -> close(isActionAccepted = isBeldaVexLoaded)
            Event.Purchase2 -> {
                viewModelScope.launch {
                    if (!deviceHelper.isInternetAvailable()) {
                        mutableActions.emit(Action.NoInternet)
                        return@launch
                    }
                    // Set before the event data is fetched, so a later Back reports acceptance
                    // even when the data is null and no purchase starts.
                    isBeldaVexLoaded = true
                    val data = beldaVexManager.getBeldaVexData()
                    if (data != null) {
                        // Only the three placements listed here are supported; for example,
                        // SEASON_PASS_FINAL_REWARD becomes BeldaVexFinalReward. Any other
                        // placement throws inside this coroutine, before the button is disabled.
                        val locationForAnalytics = when (eventAnalyticsFrom) {
                            AdPlacement.SEASON_PASS_TICKET_PURCHASE -> {
                                PurchaseLocation.BeldaVexTicketPurchase
                            }
                            AdPlacement.SEASON_PASS_FINAL_REWARD -> {
                                PurchaseLocation.BeldaVexFinalReward
                            }
                            AdPlacement.SEASON_PASS_TICKET_ICON -> {
                                PurchaseLocation.BeldaVexTicketIcon
                            }
                            else -> throw IllegalArgumentException("Unsupported EventAnalyticsFrom: $eventAnalyticsFrom")
                        }
                        val purchaseInfo = PurchaseInfo(
                            purchaseFromLocation = locationForAnalytics,
                            eventName = data.name
                        )
                        // The button is disabled before billing starts, and only the collectors in
                        // subscribeToEvents re-enable it. If the state is still Loading, nothing
                        // changes.
                        mutableState.update {
                            when (it) {
                                is State.Loaded -> it.copy(isConfirmButtonEnabled = false)
                                else -> it
                            }
                        }
                        // A null SKU means no purchase is started, and the button stays disabled.
                        beldaVexManager.getTicketSku()?.let {
                            billingSystem.purchaseItem(it, purchaseInfo)
                        }
                    }
                }
            }
            is Event.OnSendDialogClosed -> {
                // This only reports analytics through the manager; the ViewModel's state and
                // actions are left unchanged.
                beldaVexManager.sendDialogClosed(
                    "BeldaVexTicketPurchase",
                    event.isContinue
                )
            }
        }
    }

    /**
     * Emits from a new coroutine, so the caller does not suspend while the action is delivered.
     */
    private fun close(isActionAccepted: Boolean) {
        viewModelScope.launch {
            mutableActions.emit(Action.Close(isActionAccepted))
        }
    }

    data class BonusGiftPanelState(
        val title: String,
        val gift1Img: File,
        val gift1Desc: String,
        val gift2Img: File,
        val gift2Desc: String
    )

    /**
     * The SavedStateHandle given to create must hold the "from" placement read by
     * eventAnalyticsFrom.
     */
    interface Factory : ViewModelCreator<BuyGoldTicketViewModel> {
        override fun create(handle: SavedStateHandle): BuyGoldTicketViewModel
    }

    /**
     * Launches two independent collectors in viewModelScope; each runs until the ViewModel is
     * cleared or its flow completes.
     */
    private fun subscribeToEvents() {
        viewModelScope.launch {
            beldaVexManager.getEvent().collect {
                if (it is TutorialEvent.Dismissed) {
                    // close emits from its own coroutine, so the order between this Close(true)
                    // and the Dismiss below is not set here.
                    close(true)
                    mutableActions.emit(Action.Dismiss)
                }
                if (it is TutorialEvent.Started) {
                    // Inside this lambda, it refers to the current State, not the tutorial event.
                    mutableState.update {
                        when (it) {
                            is State.Loaded -> it.copy(isConfirmButtonEnabled = true)
                            else -> it
                        }
                    }
                }
            }
        }

        viewModelScope.launch {
            billingSystem.purchaseStateFlow.collect {
                if (it is PurchaseState.PurchaseStateDone) {
                    // Any other purchase state leaves the button as it is.
                    mutableState.update {
                        when (it) {
                            is State.Loaded -> it.copy(isConfirmButtonEnabled = true)
                            else -> it
                        }
                    }
                }
            }
        }
    }

    init {
        // Runs in viewModelScope, so it ends when the ViewModel is cleared. Loaded must be set
        // before loadPrice, which only updates a Loaded state.
        viewModelScope.launch {
            // Both lookups must succeed before anything is shown; if either is null, no Loaded
            // state is emitted.
            val resources = beldaVexManager.getResources()
            val localization = beldaVexManager.getLocalization()
            if (resources != null && localization != null) {

                val bonusGiftPanelState = BonusGiftPanelState(
                    title = localization.buyTicketBonusGiftTitle,
                    gift1Img = resources.buyTicketBonusGift1,
                    gift1Desc = localization.buyTicketBonusGift1Desc,
                    gift2Img = resources.buyTicketBonusGift2,
                    gift2Desc = localization.buyTicketBonusGift2Desc,
                )

                mutableState.emit(
                    State.Loaded(
                        title = localization.buyTicketTitle,
                        description = localization.buyTicketDescription,
                        popupBg = resources.popupBg,
                        rewardsListImage = resources.buyTicketRewardsList,
                        plusImg = resources.buyTicketPlus,
                        bonusGiftPanelState = bonusGiftPanelState,
                        goldTicket = resources.howToGoldTicketImg,
                        confetti = resources.confetti
                    )
                )
            }

            // This still runs when Loaded was not set; in that case the fetched price is
            // discarded.
            loadPrice()

            // The subscriptions begin only after loadPrice returns, so they start after the price
            // request completes or fails.
            subscribeToEvents()

            beldaVexManager.sendDialogOpened("BeldaVexTicketPurchase", eventAnalyticsFrom)
        }
    }

    /**
     * Does nothing when the manager has no ticket SKU, leaving price null.
     */
    private suspend fun loadPrice() {
        beldaVexManager.getTicketSku()?.let { sku ->
            // HTTP and checked failures become a failed result; cancellation and other runtime errors propagate.
            val result = try {
                Result.success(billingSystem.requestBillingInfo(sku))
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // On failure the price stays null, and the Loaded state is not changed.
            if (result.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked above.
                val price = result.getOrThrow().price
                (mutableState.value as? State.Loaded)?.copy(price = price)?.also {
                    mutableState.emit(it)
                }
            }
        }
    }

    companion object
}
