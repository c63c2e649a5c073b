/*
 * Contract for coin purchase offers. It binds to a lifecycle and applies offer settings. It
 * exposes prices, loading, super-offer visibility and remaining time as RxJava Observables. It
 * also tracks the selected and super offer types and a screen state. Timer control, dismissal,
 * reset, request cancellation, selection clearing and refresh are separate calls.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Observable
import offers2.OfferType as OfferSystemState

interface OfferRepository {

    fun bindLifecycle(lifecycleOwner: LifecycleProvider)

    fun applySystemSettings(offerSystemSettings: OfferSettings)

    fun observeTimeLeft(): Observable<Long>

    fun startTimer()

    fun stopTimer()

    fun observeOfferPrices(): Observable<Map<CoinOfferType, String?>?>

    var offerPrices: Map<CoinOfferType, String?>

    fun observeLoading(): Observable<Boolean>

    fun observeSupperOfferVisible(): Observable<Boolean>

    val currencyCode: String

    fun ignoreSupperOffer(supperOfferIgnoredId: String)

    val supperOfferType: CoinOfferType?

    fun getOffer(offerType: CoinOfferType): PurchaseOffer

    val selectedOfferType: CoinOfferType?

    suspend fun loadDefaultOfferType(): CoinOfferType?

    fun isOfferAvailable(offerType: CoinOfferType): Boolean

    val remainingTime: Long

    /**
     * Typed as offers2.OfferType, imported under the alias OfferSystemState.
     */
    val screenState: OfferSystemState

    fun dismissOffer()

    fun resetState()

    fun cancelRequests()

    fun clearSelection()

    fun refreshOffers()

    fun getOfferPrice(offerType: CoinOfferType): MissionPair<String?, String?>
}
