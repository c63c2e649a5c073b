/*
 * Tracks a time-limited coin offer: a storage object holds the current offer type and a stored
 * time value, and the offer period ends 24 hours after that value. resetState starts a period and
 * a countdown that publishes the seconds left through observeTimeLeft. When the countdown reaches
 * zero, assignOfferType either writes the current type's name into the applied settings or stops
 * the timer. Once bindLifecycle is called, the countdown runs only between ON_START and ON_STOP.
 * applySystemSettings must run before calls that dereference the settings with !!, such as
 * refreshOffers, getScreenState and assignOfferType.
 */
package com.jaldavo.sdk.internal

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import offers2.OfferType as OfferSystemState

class BraneDorManager2(
    private val appCoroutineScope: CoroutineScope,
    private val dataController: ShopRepository,
    private val startConditionsInteractor: StartConditionsInteractor,
    private val braneDorLogger: BraneDorLogger,
    private val payerStatusManager: LevelsDataCheck,
) : BraneDorManager {

    private var offerTimerDisposable: Disposable? = null
    private var offerSettings: OfferSettings? = null
    private var offerPrices: Map<CoinOffer.CoinOfferType, String> = HashMap()
    private val showRequests: BooleanSubject<Boolean> = BooleanSubject.create()
    /**
     * Starts at -1 so observers get a value before any countdown tick, and as a BehaviorSubject it
     * replays the latest value to new subscribers.
     */
    private val timeLeftSubject: BehaviorSubject<Long> = BehaviorSubject.createDefault(-1L)
    private val offerStorage: BraneDorStorage = BraneDorStorageImpl()
    private val resetSubject: BooleanSubject<Boolean> = BooleanSubject.create()

    private val offerPricesSubject: BooleanSubject<Map<CoinOffer.CoinOfferType, String>> = BooleanSubject.create()

    /**
     * Publishes 0 after cancelling so observers of the time left see the timer as finished.
     */
    private fun stopTimer2() {
        cancelTimer()
        timeLeftSubject.onNext(0L)
    }

    /**
     * Any positive value stored by offerStorage counts as an active period, and
     * getSelectedOfferType and resetState both depend on this check.
     */
    private fun isTimerActive(): Boolean {
        return offerStorage.getRemainingTime() > 0
    }

    /**
     * True only when there is no payer data, the current type is not FOUR_FOR_ONE_PRICE, and no
     * period is active.
     */
    private suspend fun needShowNextOffer(): Boolean {
        return needShowOffers()
                && offerStorage.getCurrentOfferType() != CoinOffer.CoinOfferType.FOUR_FOR_ONE_PRICE
                && !isTimerActive()
    }

    private suspend fun needShowOffers(): Boolean {
        return !payerStatusManager.hasData()
    }

    private fun getOfferDurationMillis(): Long {
        return offerDurationMillis
    }

    private fun resetOfferState() {
        offerStorage.stop()
    }

    fun setOfferTypeName(typeName: String) {
        offerSettings?.setOfferTypeName(typeName)
    }

    /**
     * With no time left, the type is assigned only if a selected type exists, which itself needs
     * an active stored period; otherwise a countdown starts from the remaining seconds.
     */
    private fun startTimer2() {
        val u = getRemainingTime()
        if (u <= 0) {
            if (getSelectedOfferType() != null) {
                assignOfferType()
            }
        } else {
            // Counts down the remaining seconds and publishes every tick
            offerTimerDisposable = CountdownTimer
                .countdown(u)
                .subscribe { l ->
                    timeLeftSubject.onNext(l)
                    // The final tick of zero triggers the same assignment as a period that had
                    // already expired.
                    if (l <= 0) {
                        assignOfferType()
                    }
                }
        }
    }

    private fun cancelTimer() {
        offerTimerDisposable?.dispose()
    }

    /**
     * An empty or null name, including when settings were never applied, takes the current storage
     * type's name, and both !! operators throw if the settings or that type are missing. A
     * non-empty name instead stops the timer and publishes 0.
     */
    fun assignOfferType() {
        if (TextUtils.isEmpty(offerSettings?.getOfferTypeName())) {
            this.offerSettings!!.setOfferTypeName(getSupperOfferType()!!.name);
        } else {
            this.stopTimer2();
        }
    }

    override fun resetState() {
        // A new period starts only when none is active, so repeated calls do not restart a running
        // offer.
        if (!isTimerActive()) {
            offerStorage.start()
            timeLeftSubject.onNext(getRemainingTime())
            startTimer2()
        }
    }

    override fun getCurrencyCode(): String {
        return offerSettings?.getOfferTypeName() ?: ""
    }

    /**
     * The countdown is recomputed from the stored period on ON_START and disposed on ON_STOP;
     * since the remaining time is derived from the clock, time spent stopped still counts.
     */
    override fun bindLifecycle(lifecycleOwner: LifecycleProvider) {
        lifecycleOwner.lifecycle.addObserver(object : Marker3 {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                startTimer2()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                cancelTimer()
            }
        })
    }

    override fun observeLoading(): Observable<Boolean> {
        return showRequests
    }

    override fun observeTimeLeft(): Observable<Long> {
        return timeLeftSubject
    }

    override fun clearSelection() {
        // Runs on the app scope because needShowNextOffer suspends, so this method returns before
        // the check finishes.
        appCoroutineScope.launch {
            if (needShowNextOffer()) {
                offerStorage.reset()
            }
        }
    }

    override fun ignoreSupperOffer(supperOfferIgnoredId: String) {
        this.offerSettings?.ignoreSupperOffer(supperOfferIgnoredId)
        this.offerSettings?.setSupperOfferStatus(0)
    }

    override fun getOffer(offerType: CoinOffer.CoinOfferType): PurchaseOffer {
        return offerStorage.getOfferState(offerType)
    }

    override fun observeOfferPrices(): Observable<Map<CoinOffer.CoinOfferType, String>> {
        return offerPricesSubject
    }

    /**
     * Returns the non-discount price first and the price for the given type second; either is null
     * when the map has no entry for it.
     */
    override fun getOfferPrice(offerType: CoinOffer.CoinOfferType): MissionPair<String?, String?> {
        val s = offerPrices[offerType]
        val b1 = CoinOffer.CoinOfferType.getNonDiscountOffer(offerType)
        val s1 = offerPrices[b1]
        return MissionPair(s1, s)
    }

    override fun getOfferPrices(): Map<CoinOffer.CoinOfferType, String> {
        return offerPrices
    }

    override fun observeSupperOfferVisible(): Observable<Boolean> {
        return resetSubject
    }

    /**
     * An offer is available only when its price is known, its stored state exists and its first
     * product id is found in the repository; an empty product list makes get(0) throw.
     */
    override fun isOfferAvailable(offerType: CoinOffer.CoinOfferType): Boolean {
        if (!offerPrices.containsKey(offerType)) {
            return false
        }
        val purchaseOffer = offerStorage.getOfferState(offerType)
        if (purchaseOffer != null) {
            val productId: String = purchaseOffer.products.get(0)
            val product = dataController.findProduct(productId)
            if (product != null) {
                return true
            }
        }
        return false
    }

    override fun refreshOffers() {
        // Clears storage and the type name and signals the reset subject, then cancels storage and
        // resets the applied settings.
        this.stopTimer()
        offerStorage.cancel()
        offerSettings!!.reset()
    }

    override fun applySystemSettings(offerSystemSettings: OfferSettings) {
        this.offerSettings = offerSystemSettings
    }

    override fun startTimer() {
        // Nothing is started here: it cancels the countdown, publishes 0, then clears the offer
        // through stopTimer.
        this.stopTimer2();
        this.stopTimer();
    }

    override fun getSelectedOfferType(): CoinOffer.CoinOfferType? {
        return if (this.isTimerActive()) offerStorage.getCurrentOfferType() else null
    }

    override fun stopTimer() {
        resetOfferState()
        setOfferTypeName("")
        // Observers of observeSupperOfferVisible receive this true.
        resetSubject.onNext(true)
    }

    override fun dismissOffer() {
        stopTimer2();
        refreshOffers();
    }

    /**
     * Returns null when start conditions fail, when no next offer should be shown, or when storage
     * reports the active type unavailable, which is also logged.
     */
    override suspend fun loadDefaultOfferType(): CoinOffer.CoinOfferType? {
        if (!startConditionsInteractor.checkStartConditions()) {
            return null
        }
        val offerType = if (needShowNextOffer()) offerStorage.getActiveOfferType() else null
        return if (offerType != null) {
            if (!offerStorage.isAvailable(offerType)) {
                braneDorLogger.log("Not solve enough puzzles")
                null
            } else {
                offerType
            }
        } else {
            null
        }
    }

    // Seconds left until the current offer period ends
    override fun getRemainingTime(): Long {
        // The period ends at the stored value plus 24 hours. For example, a stored value one hour
        // before now gives 23 hours, or 82,800 seconds. toSeconds truncates, so -500 ms yields 0
        // and the period counts as over.
        val l = offerStorage.getRemainingTime() + getOfferDurationMillis() - System.currentTimeMillis()
        return TimeUnit.MILLISECONDS.toSeconds(l)
    }

    override fun getScreenState(): OfferSystemState {
        // An empty type name selects the super offer screen and any other name the ended screen;
        // this throws before settings are applied.
        return if (TextUtils.isEmpty(offerSettings!!.getOfferTypeName())) OfferSystemState.SuperOffer else OfferSystemState.SuperOfferEnded
    }

    override fun cancelRequests() {
        stopTimer2();
        stopTimer();
        // Observers of observeLoading receive true after the timer and offer state are cleared.
        showRequests.onNext(true);
    }

    override fun setOfferPrices(offerPrices: Map<CoinOffer.CoinOfferType, String>) {
        this.offerPrices = offerPrices
        offerPricesSubject.onNext(offerPrices)
    }

    override fun getSupperOfferType(): CoinOffer.CoinOfferType? {
        return offerStorage.getCurrentOfferType()
    }

    companion object {
        /**
         * Fixed period length that getRemainingTime adds to the stored time value.
         */
        private val offerDurationMillis = TimeUnit.HOURS.toMillis(24)
    }
}
