/*
 * Drives a gold-ticket purchase popup. On creation it loads images and texts and publishes them as
 * a Loaded state. It then fetches the product price, starts listening to purchase and billing
 * events, and logs an analytics event. UI input arrives through onEvent, which closes the popup,
 * records a dialog result, or starts a purchase by disabling the confirm button and handing
 * placement data to the billing system. Outcomes come back through the two collectors, which
 * either re-enable the button or emit success and close effects.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.SavedStateHandle
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import com.evrito.feature.beldavex.domain.BeldaVexManager

internal class BuyGoldTicketViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val beldaVexManager: BeldaVexManager,
    private val deviceHelper: DeviceHelper,
    private val billingSystem: BillingSystem2
) : CloseableScope() {

    /**
     * Stays Loading if resources or strings fail to load. Every later copy-based update (price,
     * button) acts only on Loaded, so in that case those updates are skipped.
     */
    private val mutableState = MutableStateFlow<ViewState>(ViewState.Loading)
    val state: StateFlow<ViewState> = mutableState.asStateFlow()
    /**
     * With default settings (no replay, no extra buffer), an effect emitted while nothing collects
     * is dropped, not queued.
     */
    private val effectChannel = MutableSharedFlow<ViewEffect>()
    val effects: SharedFlow<ViewEffect> = effectChannel.asSharedFlow()
    /**
     * Set when a purchase starts and never reset in this class, so every later close reports the
     * action as accepted.
     */
    private var isPurchaseInProgress = false

    init {
        ApiConfig.scope.launch {
            val resources = beldaVexManager.loadResources()
            val strings = beldaVexManager.loadStrings()
            // Both must be non-null, otherwise the state stays Loading. Price loading,
            // subscriptions and tracking still run either way.
            if (resources != null && strings != null) {
                mutableState.emit(
                    ViewState.Loaded(
                        title = strings.buyTicketTitle,
                        description = strings.buyTicketDescription,
                        popupBg = resources.popupBg,
                        plusImg = resources.buyTicketPlus,
                        rewardsListImage = resources.buyTicketRewardsList,
                        bonusGiftPanelState = BonusGiftPanelState(
                            title = strings.buyTicketBonusGiftTitle,
                            gift1Img = resources.buyTicketBonusGift1,
                            gift1Desc = strings.buyTicketBonusGift1Desc,
                            gift2Img = resources.buyTicketBonusGift2,
                            gift2Desc = strings.buyTicketBonusGift2Desc
                        ),
                        goldTicket = resources.howToGoldTicketImg,
                        confetti = resources.confetti,
                    )
                )
            }
            // Runs after the Loaded emission so the price can be copied into it. Run earlier, it
            // would find Loading and drop the price.
            loadPrice()

            // Subscriptions start only after the price fetch has returned or failed.
            subscribeToEvents()

            // Reads from, which throws if the saved state has no "from" entry.
            beldaVexManager.trackEventSuspend("BeldaVexTicketPurchase", from)
        }
    }

    /**
     * Launched in its own coroutine so callers, including the purchase collector, don't suspend on
     * the effect emission.
     */
    private fun close(isActionAccepted: Boolean) {
        viewModelScope.launch {
            effectChannel.emit(ViewEffect.Close(isActionAccepted))
        }
    }

    /**
     * Returns without any change when the manager has no product id.
     */
    private suspend fun loadPrice() {
        val productId = beldaVexManager.productId ?: return
        // Cancellation and runtime errors propagate; HTTP and other failures leave the price unset.
        val result = try {
            Result.success(ProductFetcher.fetchProduct(billingSystem, productId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Example: a Loaded state with price null becomes the same state with price set to
        // product.price. On failure nothing changes.
        result.onSuccess { product ->
            val currentState = mutableState.value
            if (currentState is ViewState.Loaded) {
                mutableState.emit(
                    currentState.copy(
                        price = product.price
                    )
                )
            }
        }
    }

    /**
     * Read from saved state on each access. The non-null assertion throws NullPointerException if
     * the key is absent.
     */
    val from: EventAnalyticsFrom
        get() = savedStateHandle.get<EventAnalyticsFrom>("from")!!

    fun onEvent(event: ViewEvent) {
        when (event) {
            // Before any Buy tap this closes with false; after a purchase attempt has begun, with
            // true.
            ViewEvent.CloseClicked -> close(isActionAccepted = isPurchaseInProgress)

            ViewEvent.BuyClicked -> {
                viewModelScope.launch {
                    // An offline tap only emits NoConnection and leaves the button and the
                    // in-progress flag untouched.
                    if (!deviceHelper.isNetworkAvailable) {
                        effectChannel.emit(ViewEffect.NoConnection)
                        return@launch
                    }
                    // Set before the data loads. If loadBeldaVexData returns null and no purchase
                    // is sent, a later close still reports accepted.
                    isPurchaseInProgress = true

                    val beldaVexData = beldaVexManager.loadBeldaVexData() ?: return@launch

                    // Only three origins map to placements. Any other value throws inside the
                    // launched coroutine, after the flag is set and before the button is disabled.
                    val placementType = when (from) {
                        EventAnalyticsFrom.SEASON_PASS_TICKET_PURCHASE -> PlacementType2.BeldaVexTicketPurchase
                        EventAnalyticsFrom.SEASON_PASS_FINAL_REWARD -> PlacementType2.BeldaVexFinalReward
                        EventAnalyticsFrom.SEASON_PASS_TICKET_ICON -> PlacementType2.BeldaVexTicketIcon
                        else -> throw IllegalArgumentException("Unsupported EventAnalyticsFrom: $from")
                    }

                    val info = PurchaseInfo4(
                        placementType = placementType,
                        confetti = beldaVexData.confetti,
                    )

                    // Disables the confirm button until a collector re-enables it. update applies
                    // the change atomically with respect to the collectors' concurrent updates.
                    mutableState.update { oldState ->
                        if (oldState is ViewState.Loaded) {
                            oldState.copy(isConfirmButtonEnabled = false)
                        } else oldState
                    }
                    // With no product id nothing is sent, and the button stays disabled.
                    beldaVexManager.productId?.let { billingSystem.sendPurchaseInfo(it, info) }

                }
            }

            is ViewEvent.SendDialogClosed -> {
                // Forwards the dialog's continue choice to analytics. It does not change state or
                // emit effects.
                beldaVexManager.trackEvent("BeldaVexTicketPurchase", event.isContinue)
            }
        }
    }

    /**
     * Each source gets its own coroutine, so suspension while collecting one flow doesn't block
     * the other.
     */
    private fun subscribeToEvents() {
        viewModelScope.launch {
            beldaVexManager.event.collect(PurchaseResultCollector())
        }

        viewModelScope.launch {
            billingSystem.events.collect(BillingEventCollector())
        }
    }

    sealed interface ViewState {
        object Loading : ViewState
        /**
         * price stays null until loadPrice succeeds. isConfirmButtonEnabled is turned off by
         * BuyClicked and back on by either collector.
         */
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
        ) : ViewState
    }

    data class BonusGiftPanelState(
        val title: String,
        val gift1Img: File,
        val gift1Desc: String,
        val gift2Img: File,
        val gift2Desc: String,
    )

    sealed interface ViewEvent {
        object CloseClicked : ViewEvent
        object BuyClicked : ViewEvent
        data class SendDialogClosed(val isContinue: Boolean) : ViewEvent
    }

    sealed interface ViewEffect {
        data class Close(val isActionAccepted: Boolean = false) : ViewEffect
        object PurchaseSucceeded : ViewEffect
        object NoConnection : ViewEffect
    }

    /**
     * Maps purchase results to UI changes. Results other than ShowResult and ShowLoading are
     * ignored.
     */
    private inner class PurchaseResultCollector : FlowCollector<PurchaseResult2> {
        override suspend fun emit(value: PurchaseResult2) {
            if (value is PurchaseResult2.ShowResult) {
                // Close is emitted from a separately launched coroutine, so its order relative to
                // PurchaseSucceeded is not fixed by this code.
                close(isActionAccepted = true)
                effectChannel.emit(ViewEffect.PurchaseSucceeded)
            } else if (value is PurchaseResult2.ShowLoading){
                // A loading result re-enables the confirm button when the state is Loaded.
                mutableState.update { oldState ->
                    if (oldState is ViewState.Loaded) {
                        oldState.copy(
                            isConfirmButtonEnabled = true,
                        )
                    } else {
                        oldState
                    }
                }
            }
        }
    }

    /**
     * Only Unavailable offers are handled. They re-enable the confirm button, for example after
     * BuyClicked disabled it, and all other offer states are ignored.
     */
    private inner class BillingEventCollector : FlowCollector<OfferState2> {
        override suspend fun emit(value: OfferState2) {
            if (value is OfferState2.Unavailable) {
                mutableState.update { oldState ->
                    if (oldState is ViewState.Loaded) {
                        oldState.copy(
                            isConfirmButtonEnabled = true,
                        )
                    } else {
                        oldState
                    }
                }
            }
        }
    }

    companion object
}
