/*
 * Decides whether the player has a usable subscription by combining two states kept in
 * SubscriptionBillingImpl: a billing-side active flag and type, and a server-side active flag with
 * an end time in milliseconds. Predicates such as isSubscribeActive, needSubscribeForPlay and
 * isSubscribePlayAvailable only read that state, while the setters and syncRemoteSubscription
 * write it. syncRemoteSubscription fetches the server state, stores it and, when the server newly
 * reports an active subscription, announces it through both an RxJava subject and a coroutine
 * shared flow. Instances come only from getInstance and take their API and scope from the
 * application's MainComponent.
 */
package com.rentania.mpuzzle.android.user

import com.rentania.mpuzzle.android.constansts.OfferCategories
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.billing.PremiumAccountStorage
import com.rentania.mpuzzle.billing.SubscriptionBilling
import com.rentania.mpuzzle.billing.SubscriptionBillingImpl
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.AppContext
import com.rentania.utils.CrashLogger
import com.rentania.utils.analytics.SubscribeSource
import com.evrito.api.ApiServers
import app.di4.MainComponent
import io.reactivex.Observable
import io.reactivex.subjects.Subject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.puzzle.model.Product
import app.localization.PackageInfo2
import app.localization.PackageType
import app.localization.ShopPackage
import app.receipt.GoldPackStorage
import retrofit2.HttpException
import app.time.ServerTimeUtils

class SubscribeManager private constructor() {
    
    /**
     * A PublishSubject replays nothing, so a subscriber sees only the announcements made after it
     * subscribes.
     */
    private val subscriptionSubject: Subject<SubscriptionData> = io.reactivex.subjects.PublishSubject.create()
    /**
     * Has no replay and no buffer by default, so emit suspends until every current collector takes
     * the value, which is why onSubscribe emits inside a launched coroutine.
     */
    private val subscriptionFlow = MutableSharedFlow<SubscriptionData>()

    private val subscriptionStorage: SubscriptionBilling = SubscriptionBillingImpl()
    private val goldPackStorage: GoldPackStorage
    private val evritoApi: ApiServers
    private val appScope: CoroutineScope

    private val disposables: io.reactivex.disposables.CompositeDisposable

    companion object {
        private var instance: com.rentania.mpuzzle.android.user.SubscribeManager? = null
        @Deprecated("Use AppModule.provideSubscribeManager()")
        @JvmStatic
        @Synchronized
        fun getInstance(): com.rentania.mpuzzle.android.user.SubscribeManager {
            // Built lazily under the class lock from @Synchronized, so concurrent first calls
            // create only one instance.
            if (instance == null) {
                instance = com.rentania.mpuzzle.android.user.SubscribeManager()
            }
            return instance!!
        }
    }
    
    private fun isBillingActive(): Boolean =
        subscriptionStorage.isBillingSubscribeActive

    fun isCharitySubscriptionActive(): Boolean =
        getSubscriptionType() == SubscribeSource.CHARITY

    fun isCharitySubscriptionAvailable(): Boolean {
        return true
    }

    /**
     * False whenever any subscription is active; because both availability checks return true, the
     * result is just the negation of isSubscribeActive.
     */
    fun canBuySubscription(subscriptionType: SubscribeSource): Boolean {
        if (isSubscribeActive()) {
            return false
        }
        return when (subscriptionType) {
            SubscribeSource.CHARITY -> isCharitySubscriptionAvailable()
            SubscribeSource.DEFAULT -> isSubscribeAvailable()
        }
    }

    val subscriptionAutoRenew: SubscriptionAutoRenew?
        get() = subscriptionStorage.subscriptionAutoRenew

    val subscriptionObservable: Observable<SubscriptionData>
        get() = subscriptionSubject

    val subscriptionSharedFlow: SharedFlow<SubscriptionData>
        get() = subscriptionFlow
    
    /**
     * The server-reported type wins; the billing type is used only when the server type is null,
     * and the result is null when both are.
     */
    fun getSubscriptionType(): SubscribeSource? =
        subscriptionStorage.subscriptionTypeServer
            ?: subscriptionStorage.subscriptionTypeBilling
    
    fun isDailySubscribeAvailable(): Boolean =
        isSubscribeAvailable() && !VipAccountChecker.getInstance().isVipAccount
    
    /**
     * Integer division turns the stored milliseconds into whole seconds before comparing, e.g.
     * 1_700_000_000_999 becomes 1_700_000_000; an end time equal to the server time is not yet
     * expired.
     */
    private fun isServerSubscriptionExpired(): Boolean =
        subscriptionStorage.serverSubscribeTime / 1000 < ServerTimeUtils.getServerTime()
    
    fun incrementPlayOfflineSubscribeGame() {
        subscriptionStorage.incrementPlayOfflineSubscribeGame()
    }
    
    /**
     * A new or changed receipt is always sent; an unchanged one is sent again only once the server
     * subscription has expired.
     */
    fun isNeedSendSubscribeReceiptToServer(subscribeId: String, pReceipt: String): Boolean {
        val oldReceipt = subscriptionStorage.subscribeReceipts[subscribeId]
        if (oldReceipt == null || oldReceipt != pReceipt) {
            return true
        } else {
            return isServerSubscriptionExpired()
        }
    }
    
    fun isProductVipOnly(product: Product): Boolean {
        return isProductSubscribeAvailable(product) && OfferCategories.isVipCategory(product.categoryId.toLong())
    }
    
    fun isProductSubscribeAvailable(product: Product): Boolean {
        return isSubscribeAvailable() && !product.isPaidOnlyMoney
    }
    
    /**
     * A stale true flag past its end time yields false, so both the flag and the time must agree.
     */
    fun isServerSubscribeActive(): Boolean {
        return subscriptionStorage.isServerSubscribeActive && !isServerSubscriptionExpired()
    }
    
    /**
     * Billing activity alone is enough, even when the server side is inactive or expired.
     */
    fun isSubscribeActive(): Boolean {
        if (!isSubscribeAvailable()) return false
        return isBillingActive() || isServerSubscribeActive()
    }
    
    fun isSubscribeAvailable(): Boolean {
        return true
    }

    fun isSubscribePackage(packageInfo: PackageInfo2): Boolean {
        return packageInfo is ShopPackage && packageInfo.isSubscribe
    }
    
    /**
     * True with a premium account, or with an active subscription while
     * canPlayOfflineSubscribeGame allows it.
     */
    fun isSubscribePlayAvailable(): Boolean =
            (!isSubscribeAvailable()
            || PremiumAccountStorage.getInstance().hasPremiumAccount()
            || (isSubscribeActive() && subscriptionStorage.canPlayOfflineSubscribeGame()))
    
    fun isSubscribePuzzle(norsaTia: Puzzle): Boolean {
        return isSubscribeAvailable() && norsaTia.isSubscribe
    }
    
    /**
     * Only an INTERNAL parent, or an EXTERNAL parent that is not a subscribe ShopPackage,
     * qualifies; any other parent type gives false.
     */
    fun isSubscribePuzzleInNotSubscribePackage(norsaTia: Puzzle): Boolean {
        return isSubscribePuzzle(norsaTia) && (norsaTia.parent.type == PackageType.INTERNAL
                || (norsaTia.parent.type == PackageType.EXTERNAL && !isSubscribePackage(norsaTia.parent)))
    }
    
    fun isSubscribeWasPurchased(): Boolean {
        return subscriptionStorage.isSubscribeWasPurchased
    }
    
    /**
     * Checked in order: puzzles that are not subscribe puzzles and premium accounts never need
     * one; with an active subscription, one is needed only when canPlayOfflineSubscribeGame
     * returns false.
     */
    fun needSubscribeForPlay(norsaTia: Puzzle): Boolean {
        if (!isSubscribePuzzle(norsaTia)) {
            return false
        }

        if (PremiumAccountStorage.getInstance().hasPremiumAccount()) {
            return false
        }

        if (isSubscribeActive()) {
            return !subscriptionStorage.canPlayOfflineSubscribeGame()
        } else {
            return true
        }
    }
    
    /**
     * Rx subscribers receive the data synchronously on the caller's thread, while flow collectors
     * receive it later from the launched coroutine, so the two are not ordered with respect to
     * each other.
     */
    fun onSubscribe(endTime: Long, type: SubscribeSource?) {
        val subscriptionData = SubscriptionData(endTime, type)
        subscriptionSubject.onNext(subscriptionData)
        appScope.launch {
            subscriptionFlow.emit(subscriptionData)
        }
    }
    
    fun saveSubscribeReceipt(subscribeId: String, receipt: String) {
        subscriptionStorage.saveSubscribeReceipt(subscribeId, receipt)
    }
    
    /**
     * Sets only the flag; isServerSubscribeActive still reports false unless the stored end time
     * is in the future.
     */
    fun setSubscribeActive(active: Boolean) {
        subscriptionStorage.isServerSubscribeActive = active
    }

    /** endTime in milliseconds, as setServerSubscribeActive takes it. */
    fun setSubscribeTime(endTime: Long) {
        subscriptionStorage.serverSubscribeTime = endTime
    }

    fun setBillingSubscribeActive(isActive: Boolean, subscriptionType: SubscribeSource?) {
        subscriptionStorage.isBillingSubscribeActive = isActive
        subscriptionStorage.subscriptionTypeBilling = subscriptionType
    }
    
    /**
     * Overwrites every server-side field together, so a sync never leaves old and new values
     * mixed.
     */
    fun setServerSubscribeActive(active: Boolean,
                                 endTime: Long,
                                 autoRenew: Int,
                                 subscriptionType: SubscribeSource?,
                                 hadSubscription: Boolean) {
        subscriptionStorage.isServerSubscribeActive = active
        subscriptionStorage.serverSubscribeTime = endTime
        subscriptionStorage.setSubscriptionAutoRenew(autoRenew)
        subscriptionStorage.subscriptionTypeServer = subscriptionType
        subscriptionStorage.isSubscribeWasPurchased = hadSubscription
    }

    suspend fun syncRemoteSubscription() {
        // HTTP and non-runtime failures are ignored; cancellation and other runtime errors propagate
        val response = try {
            evritoApi.shopServer.getSubscriptionAsync()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // A null response from an ignored failure leaves the stored state unchanged without
        // logging.
        if (response != null) {
            if (response.isSuccess()) {
                // Scaled by 1000 into the milliseconds that serverSubscribeTime holds, e.g.
                // 1_700_000_000 becomes 1_700_000_000_000.
                val endTime = response.subscribeEndingTime * 1000
                val type = SubscribeSource.findByKey(response.type)
                // Captured before the overwrite so onSubscribe fires only on an inactive-to-active
                // transition; an expired but still flagged subscription counts as inactive, so its
                // renewal is announced.
                val wasServerSubscribeActive = isServerSubscribeActive()
                setServerSubscribeActive(response.subscription, endTime, response.autoRenew, type, response.hadSubscription)
                if (response.subscription && !wasServerSubscribeActive) {
                    onSubscribe(endTime, type)
                }
            } else {
                // A failed response is logged and the stored state stays as it was.
                CrashLogger.logException(Exception("Subscription get failed: " + response.error))
            }
        }
    }


    init {
        // The application context must implement MainComponent, or this cast throws and the
        // instance is never created.
        val diProvider = AppContext.getInstance().appContext as MainComponent
        goldPackStorage = diProvider.goldPackStorage
        evritoApi = diProvider.evritoApi
        appScope = diProvider.provideAppCoroutineScope
        disposables = io.reactivex.disposables.CompositeDisposable()
    }
    
}
