/*
 * Contract for the super-offer flow: choosing and starting the next offer, reporting its remaining
 * time and prices, and finishing it after purchase, expiry or VIP status. It also publishes
 * purchase, price and final-finish events as RxJava observables. Settings and prices are supplied
 * through setters, and bindLifecycle ties the countdown to a lifecycle owner.
 */
package com.evrito.feature.offerssystem.domain.conversion

import androidx.lifecycle.LifecycleOwner
import app.puzzle.model.CoinPack
import app.store.StoreOffer
import offers2.OfferType
import com.rentania.utils.Pair2
import com.evrito.feature.offerssystem.domain.OffersStorage
import io.reactivex.Observable

interface BraneDorManager {
    fun addSupperOfferIdsIgnored(supperOfferIgnoredId: String)

    fun bindLifecycle(lifecycleOwner: LifecycleOwner)
    fun finishOfferFinally()
    /**
     * Suspends while start conditions and payer status are checked; null means no offer should
     * start now.
     */
    suspend fun getNextOffer(): StoreOffer.OfferType?
    fun getNonDiscountPrice(discountPrice: String): String
    /**
     * The pair holds the non-discount price first and the discount price second.
     */
    fun getOfferPriceWithDiscount(offerType: StoreOffer.OfferType): Pair2<String, String>
    fun getOfferPrices(): Map<StoreOffer.OfferType, String>
    fun getOfferSettings(offerType: StoreOffer.OfferType): CoinPack
    fun isOfferReadyToShow(offerType: StoreOffer.OfferType): Boolean
    fun onBraneDorBought()
    fun onPuzzleSolved()
    fun onSuperOfferFinallyFinishedSubject(): Observable<Boolean>
    fun resetShownOffers()
    fun resetShownOffersQA()
    fun setOfferPrices(offerPrices: Map<StoreOffer.OfferType, String>)
    fun startOffer()

    val conversationSystemOfferState: OfferType

    val activeOffer: StoreOffer.OfferType?
    val lastOffer: StoreOffer.OfferType?
    val braneDorBoughtObservable: Observable<Boolean>

    var braneDorLastChanceTypeName: String

    val offerRestSeconds: Long
    val pricesLoadedPublisher: Observable<Map<StoreOffer.OfferType, String>>
    val timerPublisher: Observable<Long>
    fun finishOfferForVip()

    fun setOfferSystemSettings(offerSystemSettings: OffersStorage)
}
