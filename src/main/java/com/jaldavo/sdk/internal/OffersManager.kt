/*
 * Declares the contract for offer, purchase, session, tutorial and ads state, in four styles:
 * read-only properties, suspend queries, commands with no result, and RxJava streams.
 * Implementations decide how these share state and in what order calls must come. OfferSystemState
 * is an import alias for offers2.OfferType, not a separate type.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Observable
import io.reactivex.Single
import offers2.OfferType as OfferSystemState
import moneybox2.MoneyboxProgressState
import com.rentania.mpuzzle.android.constansts.Settings2
import app.store.StoreOffer

interface OffersManager {
    val billingProduct: StoreOffer.OfferType?
    val vipFlowState: Single<Boolean>
    /**
     * Both profile and defaultProfile are typed with the aliased offers2.OfferType.
     */
    val profile: OfferSystemState
    val defaultProfile: OfferSystemState
    val purchaseInfo: Settings2
    val launchCount: Int
    val sessionToken: String?
    val userId: String
    val offersFlow: Observable<MoneyboxProgressState>

    /**
     * These four suspend queries return nullable values, so callers must handle null as well as a
     * Boolean or a profile.
     */
    suspend fun verifyPurchase(): Boolean?
    suspend fun isNewUser(): Boolean?
    suspend fun loadProfile(): OfferSystemState?
    suspend fun fetchSubscriptionStatus(): Boolean?

    fun isRewardReady(): Boolean
    fun hasRewardClaimed(): Boolean
    fun canShowAd(): Boolean
    fun isTutorialDone(): Boolean
    fun isFirstLaunch(): Boolean
    /**
     * This setter pairs with isFirstLaunch.
     */
    fun setAppFirstLaunched(isAppFirstLaunched: Boolean)
    fun isProductAvailable(
        productCode: String,
        productCategoryType: Int
    ): Boolean

    fun syncProgress()
    fun hasPendingPurchase(): Boolean
    fun showTutorial()
    fun onAppStarted()
    /**
     * The parameter is typed Any, so implementations must check or cast it themselves.
     */
    fun setBillingSystem(billingSystem: Any)
    fun setBelvaDorCode(belvaDorInApp: String)
    fun startSession()
    fun endSession()
    fun markTutorialShown()
    fun disconnectBilling()
    fun connectBilling()
    fun requestRefresh()
    fun setTutorialCompleted(isCompleted: Boolean)
    fun setNotificationsEnabled(isNotificationsEnabled: Boolean)
    fun isSubscribed(): Boolean
    fun clearCache()
    fun resetTimers()
    fun resetCounters()
    fun clearLocalState()
    fun setTermsAccepted(isAccepted: Boolean)
    fun setAdsEnabled(serverIsAdsEnabled: Boolean)
    fun refreshOffers()
    fun setLaunchCount(launchCount: Int)

    /**
     * Each observe method returns an Observable that callers subscribe to and must dispose of when
     * done.
     */
    fun observeAdsState(): Observable<Boolean>
    fun observeVipStatus(): Observable<Boolean>
    /**
     * Each emission pairs an offer state with a Long.
     */
    fun observeTimedOffer(): Observable<Pair<OfferSystemState, Long>>
    fun observeBelvaDor(): Observable<Boolean>
    fun observeLoading(): Observable<Boolean>
    fun observeNetworkState(): Observable<Boolean>
}
