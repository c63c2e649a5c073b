/*
 * Runs one 24-hour super offer at a time for non-paying players, on top of a
 * ConversionOffersManager. getNextOffer checks start conditions, payer status, the last started
 * offer and whether one is already running. startOffer records the start and drives an RxJava
 * countdown that pushes remaining seconds into timerSubject. The first expiry stores a last-chance
 * type name in the injected OffersStorage, and a later expiry only resets the timer. Purchase, VIP
 * status or reset call finishOfferFinally, which clears the offer and that name and emits on the
 * finish subject. setOfferSystemSettings must come before members that dereference the settings
 * with !!.
 */
package com.evrito.feature.offerssystem.domain.conversion

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.puzzle.model.CoinPack
import app.store.StoreOffer.OfferType
import com.rentania.mpuzzle.android.game.fragments.Countdowns
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.utils.Pair2
import com.rentania.utils.payer.PayerStatusManager
import com.evrito.feature.offerssystem.domain.OffersStorage
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class BraneDorManagerImpl(
    private val appCoroutineScope: CoroutineScope,
    private val mDataController: ShopRepository,
    private val mStartConditionsInteractor: StartConditionsChecker,
    private val mBraneDorLogger: BraneDorLogger,
    val payerStatusManager: PayerStatusManager,
) : BraneDorManager {
    /**
     * Held so the countdown can be disposed on stop, purchase or reset; each startOfferTimer
     * subscription replaces it.
     */
    private var offerTimerDisposable: Disposable? = null
    private var offerSystemSettings: OffersStorage? = null
    /**
     * Replaced wholesale by setOfferPrices; it stays empty until prices arrive, so
     * isOfferReadyToShow returns false for every type before then.
     */
    private var offerPrices: Map<OfferType, String> = HashMap()
    private val braneDorBoughtSubject = PublishSubject.create<Boolean>()
    /**
     * Replays the latest remaining-seconds value to new subscribers; it starts at -1 before any
     * countdown value, and resetOfferTimer pushes 0.
     */
    private val timerSubject: BehaviorSubject<Long> = BehaviorSubject.createDefault(-1L)
    /**
     * Source of the start time, last started offer and solved-puzzle counts that every decision
     * below reads.
     */
    private val offerStorage: ConversionOffersManager = ConversionOffersManagerImpl()

    private val superOfferFinallyFinishedSubject = PublishSubject.create<Boolean>()

    private val pricesLoadedSubject = PublishSubject.create<Map<OfferType, String>>()

    private fun resetOfferTimer() {
        cancelOfferTimer()
        timerSubject.onNext(0L)
    }

    /**
     * A start time of 0 or less means no offer is running.
     */
    private fun isOfferStarted(): Boolean {
        return offerStorage.getOfferStartTime() > 0
    }

    /**
     * Another offer may be shown only to non-payers, only when the last started offer is not
     * FOUR_FOR_ONE_PRICE, and only when no offer is currently running.
     */
    private suspend fun needShowNextOffer(): Boolean {
        val needShowOffers = needShowOffers()
        return needShowOffers && offerStorage.getLastStartedOffer() != OfferType.FOUR_FOR_ONE_PRICE && !isOfferStarted()
    }

    private suspend fun needShowOffers(): Boolean {
        return !payerStatusManager.isPayer()
    }

    private fun getOfferDurationMillis(): Long {
        return OFFER_DURATION_MILLIS
    }

    private fun finishStoredOffer() {
        offerStorage.finishOffer()
    }

    /**
     * Remaining time is recomputed from the stored start time, so time spent while stopped still
     * counts. If it has already run out, an active offer is finished at once instead of
     * subscribing.
     */
    private fun startOfferTimer() {
        val offerDurationSeconds: Long = offerRestSeconds
        if (offerDurationSeconds <= 0) {
            if (activeOffer != null) {
                finishOffer()
            }
            return
        }
        offerTimerDisposable = Countdowns.hoursCountdown(offerDurationSeconds)
            .subscribe { value -> onTimerTick(value) }
    }

    private fun onTimerTick(secondsRemain: Long) {
        timerSubject.onNext(secondsRemain)

        // A value at or below zero ends the offer through the same path as an expiry found when
        // the timer starts.
        if (secondsRemain <= 0) {
            finishOffer()
        }
    }

    private fun cancelOfferTimer() {
        offerTimerDisposable?.dispose()
    }

    override fun addSupperOfferIdsIgnored(supperOfferIgnoredId: String) {
        // Does nothing while settings are unset; otherwise it also zeroes the counter of puzzles
        // solved since the offer was ignored.
        offerSystemSettings?.addSupperOfferIdsIgnored(supperOfferIgnoredId)
        offerSystemSettings?.solvedPuzzlesAfterBraneDorIgnored = 0
    }

    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        // The countdown runs only while the owner is started; ON_START rebuilds it from the stored
        // start time.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                startOfferTimer()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                cancelOfferTimer()
            }
        })
    }

    /**
     * The first expiry stores the last offer's name as the last-chance type, which flips
     * conversationSystemOfferState to SuperOfferEnded. An expiry while a last-chance name is
     * already stored just stops the timer and emits 0. The offer itself is cleared only by
     * finishOfferFinally.
     */
    fun finishOffer() {
        val offerIdLastChance: String? = offerSystemSettings?.getBraneDorLastChanceTypeName()

        if (TextUtils.isEmpty(offerIdLastChance)) {
            offerSystemSettings!!.setBraneDorLastChanceTypeName(lastOffer!!.name) // Starting Last Chance offer
        } else {
            resetOfferTimer() // Finish Last Chance offer
        }
    }

    /**
     * Clearing the last-chance name here returns conversationSystemOfferState to SuperOffer for
     * the next offer.
     */
    override fun finishOfferFinally() {
        finishStoredOffer()
        braneDorLastChanceTypeName = ""
        superOfferFinallyFinishedSubject.onNext(true)
    }

    /**
     * Same as a purchase except that no purchase event is emitted.
     */
    override fun finishOfferForVip() {
        resetOfferTimer()
        finishOfferFinally()
    }

    override val activeOffer: OfferType?
        get() {
            if (isOfferStarted()) {
                return offerStorage.getLastStartedOffer()
            }
            return null
        }

    override val conversationSystemOfferState: offers2.OfferType
        get() = if (TextUtils.isEmpty(offerSystemSettings!!.getBraneDorLastChanceTypeName())) {
            offers2.OfferType.SuperOffer
        } else {
            offers2.OfferType.SuperOfferEnded
        }

    override val braneDorBoughtObservable: Observable<Boolean>
        get() = braneDorBoughtSubject

    override suspend fun getNextOffer(): OfferType? {
        var result: OfferType? = null

        // Comparing with true also treats a null answer as conditions not met.
        val startConditionsMet = mStartConditionsInteractor.isBraneDorStartConditionsMetAsync() == true

        if (startConditionsMet) {
            if (needShowNextOffer()) {
                val offerType = offerStorage.getNextOfferToStart()
                if (offerType != null) {
                    // A refusal here is only logged, and null is returned.
                    if (!offerStorage.canShowOffer(offerType)) {
                        mBraneDorLogger.log("Not solve enough puzzles")
                    } else {
                        result = offerType
                    }
                }
            }
        }
        return result
    }

    override fun getNonDiscountPrice(discountPrice: String): String {
        // Reverse lookup: finds the first type whose price string equals discountPrice and returns
        // the price stored for its non-discount counterpart. For example, if a discount type maps
        // to "$1.99" and its counterpart to "$3.99", passing "$1.99" returns "$3.99". When no
        // price matches, the result is an empty string.
        for (offerType in offerPrices.keys) {
            if (offerPrices[offerType] == discountPrice) {
                val nonDiscountType = OfferType.getNonDiscountType(offerType)
                return offerPrices[nonDiscountType]!!
            }
        }
        return ""
    }

    override fun getOfferPriceWithDiscount(offerType: OfferType): Pair2<String, String> {
        val discountPrice = offerPrices[offerType]
        val nonDiscountPrice = offerPrices[OfferType.getNonDiscountType(offerType)]
        // The non-discount price comes first; either element is null when that type has no loaded
        // price.
        return Pair2<String, String>(nonDiscountPrice, discountPrice)
    }

    override fun getOfferPrices(): Map<OfferType, String> {
        return offerPrices
    }

    override val offerRestSeconds: Long
        get() {
            // Example: one hour after the start, 24 h minus 1 h gives 82,800,000 ms, so 82,800
            // seconds; past expiry the value is negative.
            val millis =
                offerStorage.getOfferStartTime() + getOfferDurationMillis() - System.currentTimeMillis()
            return TimeUnit.MILLISECONDS.toSeconds(millis)
        }

    override fun getOfferSettings(offerType: OfferType): CoinPack {
        return offerStorage.getOfferSettings(offerType)
    }

    override val pricesLoadedPublisher: Observable<Map<OfferType, String>>
        get() = pricesLoadedSubject

    override val timerPublisher: Observable<Long>
        get() = timerSubject

    override fun isOfferReadyToShow(offerType: OfferType): Boolean {
        // Ready only when a price has been loaded for this type and the first product id in its
        // settings resolves to a product in the shop repository.
        if (!offerPrices.containsKey(offerType)) {
            return false
        }

        val offerSettings = offerStorage.getOfferSettings(offerType)
        if (offerSettings != null) {
            val productId = offerSettings.mProducts[0]
            val product = mDataController.getProduct(productId)
            if (product != null) {
                return true
            }
        }
        return false
    }

    override fun onBraneDorBought() {
        // Stopping the timer first keeps further ticks from reaching finishOffer once the offer is
        // cleared, and subscribers see 0 before the purchase event.
        resetOfferTimer()
        finishOfferFinally()
        braneDorBoughtSubject.onNext(true)
    }

    override fun onPuzzleSolved() {
        // Runs on the app scope because needShowNextOffer suspends; puzzles are counted only while
        // no offer is running and another may still be shown.
        appCoroutineScope.launch {
            if (needShowNextOffer()) {
                offerStorage.increaseOfferSolvedPuzzles()
            }
        }
    }

    override fun onSuperOfferFinallyFinishedSubject(): Observable<Boolean> {
        return superOfferFinallyFinishedSubject
    }

    /**
     * Also zeroes the shown-offer count and clears the ignored super-offer ids; the settings must
     * already be set.
     */
    override fun resetShownOffers() {
        finishOfferFinally()
        offerStorage.resetShownOffersCount()
        offerSystemSettings!!.resetSupperOfferIdsIgnored()
    }

    override fun resetShownOffersQA() {
        resetOfferTimer()
        resetShownOffers()
    }

    override fun setOfferPrices(offerPrices: Map<OfferType, String>) {
        this.offerPrices = offerPrices
        pricesLoadedSubject.onNext(offerPrices)
    }

    override fun setOfferSystemSettings(offerSystemSettings: OffersStorage) {
        this.offerSystemSettings = offerSystemSettings
    }

    override fun startOffer() {
        // A second call while an offer is running does nothing. The first remaining-time value is
        // emitted before the countdown subscription is made.
        if (!isOfferStarted()) {
            offerStorage.startOffer()
            timerSubject.onNext(offerRestSeconds)
            startOfferTimer()
        }
    }

    companion object {
        /**
         * Fixed length of every offer, measured from the start time kept in offerStorage.
         */
        private val OFFER_DURATION_MILLIS = TimeUnit.HOURS.toMillis(24)
    }

    override val lastOffer: OfferType?
        get() = offerStorage.getLastStartedOffer()

    override var braneDorLastChanceTypeName: String
        get() = offerSystemSettings?.getBraneDorLastChanceTypeName() ?: ""
        set(value) {
            offerSystemSettings?.setBraneDorLastChanceTypeName(value)
        }
}
