/*
 * Declares the contract for the offers system: the current and next offer type, whether the user
 * is a payer or subscriber or has no-ads, and the timers behind discount, moneybox and other
 * offers. Callers report events through the on... methods (purchases, puzzle solved, auto-shows)
 * and read state through properties, Rx Observable and Single streams, and suspend functions. init
 * receives the billing system as Any, so each implementation decides what object it expects.
 */
package com.evrito.feature.offerssystem.domain

import app.store.StoreOffer
import io.reactivex.Observable
import io.reactivex.Single
import moneybox2.MoneyboxProgressState
import moneybox2.MoneyboxPublicState
import offers2.OfferType

interface OffersManager {

    val belvaDorSystemState: OfferType

    val isNoAdsAutoShowAvailable: Boolean

    val braneDorBoughtObservable: Observable<Boolean>

     fun setVelnoNixAccepted(isAccepted: Boolean)

     fun setAppFirstLaunched(isAppFirstLaunched: Boolean)

    val isPayer: Boolean

    val velnoNixAccepted: Observable<Boolean>

    /**
     * Typed as Any, so the billing object's type is not checked at compile time.
     */
    fun init(billingSystem: Any)

    val nonPayedDiscountOfferBoughtObservable: Observable<Boolean>

     val belvaDorBoughtObservable: Observable<Boolean>

     val velnoNixBoughtObservable: Observable<Boolean>

     val nonPayedTimerEventsPublisher: Observable<Long>

     val conversionActiveOfferType: StoreOffer.OfferType?

     fun isNonPayDiscountAvailableForProduct(
        productCode: String,
        productCategoryType: Int
    ): Boolean

     val isNonPayedDiscountInProcess: Boolean

     fun onPuzzleSolved()

     suspend fun isNeedShowNonPayedDiscountOfferShop(): Boolean

     fun startNonPayedDiscountOffer()

     fun stopNonPayedDiscountOffer()

     fun onNonPayedDiscountBought()

     fun onSubscriptionBought()

     fun onNoAdsBought()

    val isSubscriber: Boolean

     suspend fun isNoAdsEnabled(): Boolean

     suspend fun isNoAdsWithSubscriptionEnabled() : Boolean

     /**
      * Rx Single form of a no-ads check, readable without a coroutine, unlike the suspend
      * isNoAdsEnabled.
      */
     val isNoAdsEnabledAsync: Single<Boolean>

     fun onBelvaDorBought(belvaDorInApp: String)

     fun resetMoneyboxOffer()

     fun onMoneyboxOfferBought()

     fun checkIsMoneyboxLive()

     fun onMoneyboxPartCompletedNotificationShown()

    val currentMoneyboxInapp: String

    val isCanBuyMoneybox: Boolean

     /**
      * The only writable moneybox property here; the other moneybox members are read-only.
      */
     var moneyboxOfferCoins: Int

    val onMoneyboxOfferProgressStateChangedSubject: Observable<MoneyboxProgressState>

    val moneyboxPublicState: MoneyboxPublicState

     fun needShowBelvaDor(): Single<Boolean>

     fun onSupperOfferBought()

     fun onBelvaDorAutoShow()

     /**
      * Emits pairs of an offer type and a Long, so one stream can carry timer values for several
      * offer kinds.
      */
     val offerTimer: Observable<Pair<OfferType, Long>>

     val isBelvaDorInProcess: Boolean

     /**
      * Writable flags, so callers record these view states directly rather than through an on...
      * event.
      */
     var isProductViewedWithoutPurchase: Boolean

     var isPackageViewed: Boolean

     var isShopVisitedWithoutPurchase: Boolean

     fun stopOffersForVip()

     fun actualizeSystemStateConsiderOldPurchases()

     suspend fun findNextOfferForShow(): OfferType

     fun stopBelvaDor()

    val currentOffer: OfferType

     /**
      * Nullable, so readers must handle a missing name; the value is written through
      * setBraneDorLastChanceTypeName.
      */
     val braneDorLastChanceTypeName: String?

     fun setBraneDorLastChanceTypeName(typeName: String)

     fun isNew(): Boolean

    fun isObdeVikActive(): Boolean

     val isNeedShowObdeVik: Boolean
     fun onProductWasPurchased()

     val isAllSupperOffersIgnored: Boolean
}
