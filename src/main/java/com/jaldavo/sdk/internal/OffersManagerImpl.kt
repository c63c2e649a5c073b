/*
 * Picks which promotional offer the app should show next and keeps the timers, counters and flags
 * behind that choice. It combines a persisted user-state machine (New, Payer, Subscriber) with
 * several offer managers. setBillingSystem must run first: it builds the state machine and the
 * timer subject and registers the lifecycle observer. onStart then creates subscriptions and
 * listeners, and onStop tears them down. findNextOfferForShow is the main entry: it checks the
 * new-conversion cooldown, branches by user state, and suppresses offers for VIP accounts. Several
 * checks read flags set through public setters, so results depend on call order.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tinder.StateMachine
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import kotlin.math.min
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import offers2.OfferType as OfferSystemState
import moneybox2.MoneyboxProgressState
import com.rentania.mpuzzle.android.constansts.AppSettings
import com.evrito.feature.offerssystem.domain.conversion.BraneDorLogger
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewInteractor
import com.rentania.mpuzzle.android.market.api.DataController
import app.receipt.GoldPackStorage
import moneybox2.MoneyboxOffer
import com.rentania.utils.payer.PayerStatusManager
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.utils.ad.settings.AdSettings
import offers.NonPayedDiscountOffer
import com.rentania.mpuzzle.billing.VipAccountChecker
import moneybox2.MoneyboxPublicState

/**
 * Also a lifecycle observer. stateMachine, offerTimerPublisher and disposables are lateinit, so
 * calling any method that reads them before setBillingSystem (or before onStart for disposables)
 * throws UninitializedPropertyAccessException.
 */
class OffersManagerImpl(
    private val appCoroutineScope: CoroutineScope,
    private val appSettings: AppSettings,
    val settings: OffersSettings,
    val belvaDorManager: BelvaDorManager,
    private val velnoNixManager: ConsentController,
    private val nonPayedDiscountOfferManager: NonPayedDiscountOffer,
    val braneDorManager: BraneDorManager,
    val braneDorLogger: BraneDorLogger,
    private val offersSystemNotificationDataProvider: DiscountOfferHost,
    private val dataController: DataController,
    private val activity: ActivityHolder,
    private val goldPackStorage: GoldPackStorage,
    private val obdeVikManager: OfferCodeSource,
    private val adSettings: AdSettings,
    private val startConditions: StartConditionsInteractor,
    val moneyboxOfferManager: MoneyboxOffer,
    val payerStatusManager: PayerStatusManager,
    val conversionNewInteractor: BraneDorNewInteractor,
    private val subscribeManager: SubscribeManager,
    private val behaviourManager: BehaviourManager,
    private val vipAccountStorage: VipAccountChecker,
) : OffersManager, DefaultLifecycleObserver {

    /**
     * Assigned in setBillingSystem by casting the untyped argument.
     */
    private var billingSystem: BillingSystem? = null
    /**
     * When true, an offer that is already running is reported again: an in-process non-payed
     * offer, an in-process big offer, or an active new conversion offer for a new user.
     */
    private var isAppFirstLaunched = false
    /**
     * Set by onAppStarted and cleared by resetBelvaDorShownFlags. While set, isNeedShowBelvaDor
     * will not pick a standard big offer.
     */
    private var isBelvaDorStandardShown = false
    /**
     * Same rule as the standard flag, but for the discount big offer.
     */
    private var isBelvaDorDiscountShown = false
    /**
     * Recreated in every onStart and disposed in onStop. A disposed CompositeDisposable
     * immediately disposes anything added to it, so the next start needs a fresh instance.
     */
    private lateinit var disposables: CompositeDisposable
    private lateinit var stateMachine: StateMachine<OfferUserState, OfferEvent, OfferOutcome>
    /**
     * Single stream that both offer timers write into. A (None, 0) pair means no timer is running.
     */
    private lateinit var offerTimerPublisher: TimerSubject<Pair<OfferSystemState, Long>>

    // set while the shop asks whether the non-payed discount offer is next
    private var isCheckingShopOffer = false
    /**
     * Collector of new-conversion purchase events. It is cancelled and relaunched on each onStart,
     * so at most one collector from this class runs at a time.
     */
    private var newBraneDorBoughtJob: Job? = null
    /**
     * These three flags are written only through their setters. clearCache and the discount big
     * offer's failure callback set all three to false.
     */
    private var tutorialCompleted = false
    private var adsEnabled = false
    private var notificationsEnabled = false

    fun isNewUserState() = stateMachine.state == OfferUserState.NewUserState

    fun isPayerUserState() = stateMachine.state == OfferUserState.PayerUserState

    companion object {}

    override fun syncProgress() {
        settings.setProgressSynced(true)
    }

    override fun setNotificationsEnabled(isEnabled: Boolean) {
        notificationsEnabled = isEnabled
    }

    /**
     * Attaches the non-payed offer to the notification host, then restores the user state. A saved
     * name is turned back into a state with fromString; the !! throws for a name that fromString
     * doesn't know. With no saved name, the machine starts as NewUserState.
     */
    override fun setBillingSystem(billingSystem: Any) {
        offersSystemNotificationDataProvider.attach(nonPayedDiscountOfferManager)

        val savedState = settings.getSavedUserState()
        stateMachine = savedState?.let { createStateMachine(OfferUserState.fromString(it)!!) }
            ?: createStateMachine(OfferUserState.NewUserState)

        // If the holder returns no activity, no observer is added, and onStart/onStop are not
        // driven from it.
        registerLifecycleObserver()
        offerTimerPublisher = TimerSubject.create()
        // Throws ClassCastException when the argument is not a BillingSystem.
        this.billingSystem = billingSystem as BillingSystem
        obdeVikManager.setBillingSystem(billingSystem)
    }

    /**
     * A big offer that is current at start counts as shown, so isNeedShowBelvaDor will not offer
     * the same kind again this run.
     */
    override fun onAppStarted() {
        if (belvaDorManager.isStandardOffer()) {
            isBelvaDorStandardShown = true
        }
        if (belvaDorManager.isDiscountOffer()) {
            isBelvaDorDiscountShown = true
        }
    }

    private fun registerLifecycleObserver() {
        activity.get()?.addLifecycleObserver(this)
    }

    override fun setAppFirstLaunched(isAppFirstLaunched: Boolean) {
        this.isAppFirstLaunched = isAppFirstLaunched
    }

    /**
     * Runs from onStart after disposables is recreated. Each positive timer value is forwarded as
     * a pair with the offer type; zero or below publishes the reset pair. Example: the discount
     * big offer ticking 30 gives (BelvaDorDiscount, 30), and ticking 0 gives (None, 0).
     */
    private fun subscribeOfferManagers() {
        // big offers timer
        val belvaDorDisposable = belvaDorManager.timer().subscribe { timerValue ->
            if (timerValue > 0L) {
                offerTimerPublisher.onNext(getBelvaDorProfile() to timerValue)
            } else {
                resetOfferTimer()
            }
        }
        disposables.add(belvaDorDisposable)
        belvaDorManager.setLifecycleListener(object : OfferLifecycleListener {
            override fun onSuccess() {
            }

            // CompositeDisposable.remove also disposes the removed subscription, so the ended
            // offer's timer stops feeding the publisher.
            override fun onFailure() {
                logOffersMessage("belvaDorManager onOfferEnded")
                disposables.remove(belvaDorDisposable)
                resetOfferTimer()
                // Only an ending discount big offer clears the notifications, tutorial and ads
                // flags. This closes the non-payed offer paths that isNonPayedOfferAllowed opens
                // with them.
                if (belvaDorManager.isDiscountOffer()) {
                    setNotificationsEnabled(false)
                    setTutorialCompleted(false)
                    setAdsEnabled(false)
                }
            }
        })

        // non payed offer timer
        val nonPayedOfferDisposable = nonPayedDiscountOfferManager.timer().subscribe { timerValue ->
            logOffersMessage("nonPayedDiscountOfferManager timerValue : $timerValue", false)
            if (timerValue > 0L) {
                offerTimerPublisher.onNext(OfferSystemState.NonPayedDiscount to timerValue)
            } else {
                resetOfferTimer()
            }
        }
        disposables.add(nonPayedOfferDisposable)
        nonPayedDiscountOfferManager.setLifecycleListener(object : OfferLifecycleListener {
            override fun onSuccess() {
                // A bought non-payed offer lets both kinds of big offer be chosen again in this
                // run.
                resetBelvaDorShownFlags()
            }

            override fun onFailure() {
                // Records how many puzzles were completed when the offer ended (skipped when the
                // count is zero). It then marks the moneybox as due: isMoneyboxAllowed accepts
                // that status, while isNewUserNonPayedOfferReady rejects it.
                notifyCompletedPuzzles { puzzles -> settings.nonPayedOfferCounter().onOfferEnded(puzzles) }
                settings.setMoneyboxStatus(MoneyboxStatus.NEED_SHOW_AFTER_NON_PAYED_OFFER)
                logOffersMessage("nonPayedDiscountOfferManager onOfferEnded")
                disposables.remove(nonPayedOfferDisposable)
                resetOfferTimer()
            }
        })

        braneDorManager.init(settings)
    }

    /**
     * For new users only, stores the strings "1" through the configured count as conversion
     * products. For example, a count of 3 adds "1", "2" and "3". A count of zero or less adds
     * nothing.
     */
    private fun markConversionProducts() {
        if (isNewUserState()) {
            val productsCount = appSettings.getConversionProductsCount()
            if (productsCount > 0) {
                for (i in 1..productsCount) {
                    settings.addConversionProduct(i.toString())
                }
            }
        }
    }

    private fun subscribeNewBraneDorBought() {
        newBraneDorBoughtJob?.cancel()
        // Any purchase event at the LAST stage runs updateOfferState, which moves a new user to
        // the payer state.
        newBraneDorBoughtJob = appCoroutineScope.launch {
            conversionNewInteractor.purchaseEvents().collect { record ->
                if (record.stage == PurchaseStage.LAST) {
                    updateOfferState()
                }
            }
        }
    }

    /**
     * Clears both shown flags so isNeedShowBelvaDor can consider either kind again.
     */
    private fun resetBelvaDorShownFlags() {
        if (isBelvaDorStandardShown) {
            isBelvaDorStandardShown = false
        }
        if (isBelvaDorDiscountShown) {
            isBelvaDorDiscountShown = false
        }
    }

    /**
     * Only NewUserState has transitions: OfferStartEvent leads to Payer and OfferPurchaseEvent
     * leads to Subscriber. Any event fired from Payer or Subscriber is an Invalid transition,
     * which the onTransition handler turns into a RuntimeException. This is why updateOfferState
     * fires only while the state is New.
     */
    private fun createStateMachine(initialState: OfferUserState) =
        StateMachine.create<OfferUserState, OfferEvent, OfferOutcome> {
            initialState(initialState)
            Logger2.tag("Offers_System").d("init offers user state= ${getUserStateName(initialState)}")

            // transitions from one state to another for each event
            state<OfferUserState.NewUserState> {
                on<OfferEvent.OfferStartEvent> {
                    transitionTo(OfferUserState.PayerUserState, OfferOutcome.OutcomeShown)
                }
                on<OfferEvent.OfferPurchaseEvent> {
                    transitionTo(OfferUserState.SubscriberUserState, OfferOutcome.OutcomeBought)
                }
            }

            state<OfferUserState.PayerUserState> {
            }

            state<OfferUserState.SubscriberUserState> {
            }

            onTransition { transition ->
                when (transition) {
                    is StateMachine.Transition.Invalid ->
                        throw RuntimeException("Invalid state transition: $transition")
                    is StateMachine.Transition.Valid -> {
                        // OutcomeBought persists the new state name. OutcomeShown also persists it
                        // and zeroes the completed-puzzles counter, so payer counters start from
                        // the moment the user becomes a payer.
                        when (transition.sideEffect) {
                            OfferOutcome.OutcomeBought -> {
                                settings.saveUserState(transition.toState.stateName)
                            }
                            OfferOutcome.OutcomeNonPayerShown -> Unit
                            OfferOutcome.OutcomeShown -> {
                                settings.saveUserState(transition.toState.stateName)
                                resetCompletedPuzzles()
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }

    private fun resetCompletedPuzzles() {
        settings.completedPuzzlesCounter().reset()
    }

    /**
     * Runs once per solved puzzle. It bumps the general completed-puzzles counter and, where
     * applicable, the conversion puzzle count.
     */
    override fun refreshOffers() {
        settings.completedPuzzlesCounter().increment()
        // update state based on current set of rules
        incrementConversionCounter()
        logOffersMessage("isNew ${isNewUserState()} : isPayer : ${isPayerUserState()}")
        logOffersMessage("onPuzzleSolved")
    }

    private fun incrementConversionCounter() {
        // Counts only for new users who own all conversion products. A stored value below zero is
        // left as is, while 0 becomes 1, then 2, and so on.
        if (isNewUserState() && areAllConversionProductsBought() && settings.getConversionPuzzleCount() > -1) {
            settings.setConversionPuzzleCount(settings.getConversionPuzzleCount() + 1)
        }
    }

    private fun updateOfferState() {
        // The moneybox status is reset to UNDEFINED before the user becomes a payer.
        // isNeedShowBelvaDor accepts only UNDEFINED or TIMER_ENDED, so a leftover status would
        // block big offers.
        if (isNewUserState()) {
            val moneyboxStatus = settings.getMoneyboxStatus()
            if (moneyboxStatus != MoneyboxStatus.UNDEFINED) {
                settings.setMoneyboxStatus(MoneyboxStatus.UNDEFINED)
            }
        }
        // Guarded by the state check because firing OfferStartEvent from Payer or Subscriber would
        // throw. Repeated calls after the first transition therefore do nothing but log.
        if (isNewUserState()) {
            stateMachine.transition(OfferEvent.OfferStartEvent)
        }

        if (isPayerUserState()) {
            Logger2.tag("Offers_System").d("offers user state= ${getUserStateName(stateMachine.state)}")
        }
    }

    /**
     * Launched in the app scope, so it completes after onStart returns. A payer gets the
     * New-to-Payer transition plus pending pay updates; anyone else gets conversion products
     * marked, which markConversionProducts applies only in New state.
     */
    private fun updatePayerStatus() {
        appCoroutineScope.launch {
            if (payerStatusManager.isPayer()) {
                updateOfferState()
                onPayerStatusConfirmed()
            } else {
                markConversionProducts()
            }
        }
    }

    /**
     * Two modes chosen by the feature flag. Once conversion is finished in either mode, the
     * non-payed discount comes first (only while the moneybox is idle), then the moneybox popup,
     * otherwise None. Before that point, the new mode can offer only BraneDorNew; the old mode
     * offers SuperOffer when prepared and the moneybox is idle, else the moneybox popup or None.
     */
    private suspend fun findNextOfferForNew(isMoneyboxNotInProcess: Boolean): OfferSystemState {
        var offer = OfferSystemState.None
        val isNewConversionEnabled = OffersFeatures.isNewConversionEnabled()
        if ((!isNewConversionEnabled && areAllConversionProductsBought()) ||
            (isNewConversionEnabled && conversionNewInteractor.isCompleted())
        ) {
            if (isTimeForNonPayedDiscountOffer() && isMoneyboxNotInProcess) {
                return OfferSystemState.NonPayedDiscount
            }
            return if (isTimeForMoneyOfferPopup()) OfferSystemState.Moneybox else offer
        }

        if (OffersFeatures.isNewConversionEnabled()) {
            if (conversionNewInteractor.isOfferActive()) {
                // An already active new conversion offer is re-offered only on the first launch;
                // otherwise nothing is shown.
                return if (isAppFirstLaunched) OfferSystemState.BraneDorNew else offer
            }
            if (OffersFeatures.isBraneDorRestricted()) {
                return offer
            }
            if (!conversionNewInteractor.isAvailable()) {
                return offer
            }
            if (conversionNewInteractor.canStartOffer()) {
                offer = OfferSystemState.BraneDorNew
            }
            return offer
        }

        if (isBraneDorPrepared() && isMoneyboxNotInProcess) {
            return OfferSystemState.SuperOffer
        }
        return if (isTimeForMoneyOfferPopup()) OfferSystemState.Moneybox else offer
    }

    /**
     * Priority for payers: big offer, then non-payed discount, then moneybox popup. The first two
     * are skipped while the moneybox is in process.
     */
    private suspend fun findNextOfferForPayer(isMoneyboxNotInProcess: Boolean): OfferSystemState = if (isTimeForBelvaDor() && isMoneyboxNotInProcess) {
        getBelvaDorProfile()
    } else {
        if (isTimeForNonPayedDiscountOffer() && isMoneyboxNotInProcess) {
            OfferSystemState.NonPayedDiscount
        } else {
            if (isTimeForMoneyOfferPopup()) {
                OfferSystemState.Moneybox
            } else {
                OfferSystemState.None
            }
        }
    }

    /**
     * The cooldown branch returns early, before the VIP check and the moneybox side effect. For
     * example, a cooldown of 120 with no purchase and a connection gives BraneDorNew, and a
     * cooldown of 0 gives BraneDorNewEnded. Any other value with the flag on returns the earlier
     * value. A Subscriber-state user falls through with that value too.
     */
    override suspend fun findNextOfferForShow(): OfferSystemState {
        Logger2.tag("Offers_System").i("findNextOfferForShow")
        var offerForShow = getQaOffer()
        if (offerForShow != OfferSystemState.None) {
            Logger2.tag("Offers_System").i("start offer from QA : $offerForShow")
            return offerForShow
        }

        // New way of searching for conversion offer
        val conversionLocalCooldown = conversionNewInteractor.getLocalCooldown()
        if (OffersFeatures.isNewConversionEnabled() && conversionLocalCooldown != null) {
            if (conversionLocalCooldown > 0L && !conversionNewInteractor.isPurchased() && ConnectivityUtils.isConnected()) {
                offerForShow = OfferSystemState.BraneDorNew
            } else if (conversionLocalCooldown == 0L) {
                offerForShow = OfferSystemState.BraneDorNewEnded
            }
            Logger2.tag("Offers_System").i("next offer : $offerForShow")
            return offerForShow
        }

        val isMoneyboxInProcess = isMoneyboxActive()
        if (isNewUserState()) {
            offerForShow = findNextOfferForNew(!isMoneyboxInProcess)
            Logger2.tag("Offers_System").i("next offer for new : $offerForShow")
        } else if (isPayerUserState()) {
            offerForShow = findNextOfferForPayer(!isMoneyboxInProcess)
            Logger2.tag("Offers_System").i("next offer for payer : $offerForShow")
        }

        // For VIP accounts, running offers are cancelled and None is returned. The exception is a
        // Moneybox pick while the moneybox is already in process.
        if (VipAccountChecker.getInstance().isVip()) {
            connectBilling()
            if (offerForShow == OfferSystemState.Moneybox && isMoneyboxInProcess) {
                return offerForShow
            }
            Logger2.tag("Offers_System").i("No need to show offers for VIP accounts.")
            return OfferSystemState.None
        }
        // Picking Moneybox also shows it, so calling this method has a visible effect beyond its
        // return value.
        showMoneyboxIfNeeded(offerForShow == OfferSystemState.Moneybox)
        return offerForShow
    }

    /**
     * Returns false whenever a gold pack, an active subscription or VIP status is present.
     * Otherwise it returns the start-conditions result.
     */
    override suspend fun isNewUser(): Boolean =
        if (isOffersAllowed()) {
            startConditions.isConditionsMet()
        } else {
            false
        }

    /**
     * Uses the same gating as isNewUser, but checks the purchase conditions.
     */
    override suspend fun verifyPurchase() = if (isOffersAllowed()) {
        startConditions.isPurchaseConditionsMet()
    } else {
        false
    }

    override fun getBillingProduct(): ConversionOffers.BillingProduct? {
        return braneDorManager.getCurrentOffer()
    }

    /**
     * If the manager reports both kinds, standard wins over discount.
     */
    override fun getBelvaDorProfile(): OfferSystemState {
        return when {
            belvaDorManager.isStandardOffer() -> OfferSystemState.BelvaDorStandard
            belvaDorManager.isDiscountOffer() -> OfferSystemState.BelvaDorDiscount
            else -> OfferSystemState.None
        }
    }

    /**
     * Checked in order: running big offer, running non-payed offer, then a current conversion
     * offer.
     */
    override fun getProfile(): OfferSystemState {
        return when {
            belvaDorManager.isOfferInProcess() -> getBelvaDorProfile()
            nonPayedDiscountOfferManager.isOfferInProcess() -> OfferSystemState.NonPayedDiscount
            braneDorManager.getCurrentOffer() != null -> OfferSystemState.SuperOffer
            else -> OfferSystemState.None
        }
    }

    private fun getQaOffer() = OfferSystemState.None

    override fun getOffersFlow() = moneyboxOfferManager.observeProgressState()

    /**
     * rxSingle runs the suspend check in a coroutine. With no dispatcher in its context, that
     * coroutine uses Dispatchers.Default.
     */
    override fun isNoAdsEnabledAsync(): Single<Boolean> = rxSingle { isNewUser() }

    override fun hasPendingPurchase(): Boolean =
        velnoNixManager.hasPendingPurchase()

    /**
     * Records the completed-puzzle count as a purchase for the non-payed counter. It then ends
     * that offer, resets the big offer manager and clears the three permission flags.
     */
    override fun clearCache() {
        notifyCompletedPuzzles { puzzles -> settings.nonPayedOfferCounter().onOfferBought(puzzles) }
        logOffersMessage("onNonPayedDiscountBought")
        nonPayedDiscountOfferManager.cancelOffer()
        nonPayedDiscountOfferManager.onBought()
        belvaDorManager.reset()
        setNotificationsEnabled(false)
        setTutorialCompleted(false)
        setAdsEnabled(false)
    }

    /**
     * Calls the provider only for a positive count, so a fresh counter of 0 records nothing.
     */
    private fun notifyCompletedPuzzles(provider: (Int) -> Unit) {
        val completedPuzzles = settings.completedPuzzlesCounter().value
        if (completedPuzzles > 0) {
            provider(completedPuzzles)
        }
    }

    private fun showMoneyboxIfNeeded(isTimeForMoneybox: Boolean) {
        if (isTimeForMoneybox) {
            moneyboxOfferManager.show()
        }
    }

    /**
     * Cancels whichever of the three offers is running. findNextOfferForShow calls it for VIP
     * accounts.
     */
    override fun connectBilling() {
        if (braneDorManager.getCurrentOffer() != null) {
            braneDorManager.cancelOffer()
        }
        if (nonPayedDiscountOfferManager.isOfferInProcess()) {
            nonPayedDiscountOfferManager.cancelOffer()
        }
        if (belvaDorManager.isOfferInProcess()) {
            belvaDorManager.cancelOffer()
        }
    }

    override fun disconnectBilling() {
        moneyboxOfferManager.stop()
    }

    override fun getSessionToken(): String {
        return moneyboxOfferManager.level.code
    }

    override fun getLaunchCount() = moneyboxOfferManager.getTriesCount()

    override fun setLaunchCount(value: Int) {
        moneyboxOfferManager.setTriesCount(value)
    }

    override fun isFirstLaunch(): Boolean {
        return moneyboxOfferManager.isFirstLaunch()
    }

    override fun markTutorialShown() {
        updateOfferState()
    }

    /**
     * Snapshot of tries count, progress state and stored debt, read at call time.
     */
    override fun getPurchaseInfo(): MoneyboxPublicState {
        return MoneyboxPublicState(
            moneyboxOfferManager.getTriesCount(),
            moneyboxOfferManager.getProgressState(),
            settings.getMoneyboxDebt()
        )
    }

    override fun requestRefresh() {
        updateOfferState()
    }

    /**
     * Returns early when notifications are off. While the search runs, the flag makes
     * isNonPayedOfferAllowed depend on notifications instead of tutorial or ads. The finally
     * resets the flag even on an exception or cancellation. Because this runs the full search, its
     * side effects (moneybox show, VIP cancellation) also happen.
     */
    override suspend fun isNeedShowNonPayedDiscountOfferShop(): Boolean {
        if (!isNotificationsEnabled()) return false

        isCheckingShopOffer = true
        val offer = try {
            findNextOfferForShow()
        } finally {
            isCheckingShopOffer = false
        }
        return offer == OfferSystemState.NonPayedDiscount
    }

    override fun setTutorialCompleted(z: Boolean) {
        tutorialCompleted = z
    }

    override fun resetTimers() {
        nonPayedDiscountOfferManager.cancelOffer()
    }

    override fun setBelvaDorCode(belvaDorInApp: String) {
        logOffersMessage("onBelvaDorBought $belvaDorInApp")
        belvaDorManager.onBought(belvaDorInApp)
    }

    override fun clearLocalState() {
        moneyboxOfferManager.resetState()
    }

    override fun startSession() {
        belvaDorManager.cancelOffer()
    }

    override fun endSession() {
        obdeVikManager.endSession()
    }

    override fun getUserId(): String? {
        return settings.getUserId()
    }

    override fun setTermsAccepted(isAccepted: Boolean) {
        velnoNixManager.setTermsAccepted(isAccepted)
    }

    /**
     * Accepts terms first, so the consent manager is updated before the state check runs.
     */
    override fun resetCounters() {
        setTermsAccepted(true)
        updateOfferState()
    }

    override fun observeAdsState(): Observable<Boolean> {
        return nonPayedDiscountOfferManager.observeActive()
    }

    override fun observeBelvaDor(): Observable<Boolean> {
        return belvaDorManager.observeActive()
    }

    override fun observeLoading(): Observable<Boolean> {
        return velnoNixManager.observeLoading()
    }

    override fun setAdsEnabled(enabled: Boolean) {
        adsEnabled = enabled
    }

    override fun observeNetworkState(): Observable<Boolean> {
        return braneDorManager.observeActive()
    }

    override fun canShowAd(): Boolean {
        return adsEnabled
    }

    fun isNotificationsEnabled() = notificationsEnabled

    fun isTutorialCompleted() = tutorialCompleted

    override fun observeVipStatus(): Observable<Boolean> {
        return velnoNixManager.observeVipStatus()
    }

    /**
     * Starts the moneybox before updating the state, so the moneybox progress state can change
     * before later searches read it.
     */
    override fun showTutorial() {
        moneyboxOfferManager.start()
        updateOfferState()
    }

    override fun isSubscribed(): Boolean = obdeVikManager.isSubscribed()

    override fun isRewardReady(): Boolean {
        return obdeVikManager.isRewardReady()
    }

    override fun isBelvaDorInProcess(): Boolean = belvaDorManager.isOfferInProcess()

    override fun isNonPayedDiscountOfferInProcess(): Boolean = nonPayedDiscountOfferManager.isOfferInProcess()

    override fun observeOfferTimer(): Observable<Pair<OfferSystemState, Long>> {
        return offerTimerPublisher
    }

    /**
     * By default, every message is followed by a dump of the counters. Pass false for messages
     * that repeat often, such as timer ticks.
     */
    private fun logOffersMessage(msg: String, needLogStates: Boolean = true) {
        Logger2.tag("Offers_System").i(msg)
        if (needLogStates) {
            logOffersStates()
        }
    }

    /**
     * Returns true only when the code differs from the literal and the category differs from 15.
     * Matching either one alone yields false.
     */
    override fun isProductAvailable(productCode: String, productCategoryType: Int): Boolean {
        return productCode != "00001212" && productCategoryType != 15
    }

    /**
     * The stored set must contain the string form of all three product codes. Order and extra
     * entries don't matter, and an empty store yields false.
     */
    fun areAllConversionProductsBought(): Boolean {
        return settings.getConversionProducts().containsAll(
            listOf(
                ConversionOffers.BillingProduct.TWO_FOR_ONE_PRICE.code.toString(),
                ConversionOffers.BillingProduct.THREE_FOR_ONE_PRICE.code.toString(),
                ConversionOffers.BillingProduct.FOUR_FOR_ONE_PRICE.code.toString()
            )
        )
    }

    /**
     * The disposables must exist before subscribeOfferManagers adds to them. Timers restart when
     * they were pending or an offer is still running. Listeners are reattached here because onStop
     * clears them.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        disposables = CompositeDisposable()
        updatePayerStatus()
        subscribeOfferManagers()
        if (belvaDorManager.hasPendingTimer() || belvaDorManager.isOfferInProcess()) {
            belvaDorManager.startTimer()
        }
        if (nonPayedDiscountOfferManager.hasPendingTimer() || nonPayedDiscountOfferManager.isOfferInProcess()) {
            nonPayedDiscountOfferManager.startTimer()
        }
        setupMoneyboxOfferLifecycle()
        subscribeNewBraneDorBought()
    }

    private fun setupMoneyboxOfferLifecycle() {
        moneyboxOfferManager.setLifecycleListener(object : OfferLifecycleListener {
            override fun onSuccess() {
            }

            // When the moneybox fails, the old conversion manager is reset and the status becomes
            // TIMER_ENDED. isNeedShowBelvaDor accepts that status, but isMoneyboxAllowed rejects
            // it. The new conversion offer is marked inactive in a separate coroutine.
            override fun onFailure() {
                braneDorManager.reset()
                settings.setMoneyboxStatus(MoneyboxStatus.TIMER_ENDED)
                appCoroutineScope.launch { conversionNewInteractor.setOfferActive(false) }
            }
        })
    }

    /**
     * Stops the running timers, detaches listeners and disposes subscriptions. The purchase-event
     * job keeps running until the next onStart cancels it.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (belvaDorManager.isOfferInProcess()) {
            belvaDorManager.stopTimer()
        }
        if (nonPayedDiscountOfferManager.isOfferInProcess()) {
            nonPayedDiscountOfferManager.stopTimer()
        }
        clearLifecycleListeners()
        disposables.dispose()
    }

    fun clearLifecycleListeners() {
        belvaDorManager.setLifecycleListener(null)
        nonPayedDiscountOfferManager.setLifecycleListener(null)
        moneyboxOfferManager.setLifecycleListener(null)
    }

    /**
     * An active moneybox decides for itself whether the popup is due. An inactive one is judged
     * from start conditions and isMoneyboxAllowed.
     */
    private suspend fun isTimeForMoneyOfferPopup(): Boolean = withContext(Dispatchers.Default) {
        if (moneyboxOfferManager.getProgressState() != MoneyboxProgressState.INACTIVE) {
            moneyboxOfferManager.isTimeForPopup()
        } else {
            isTimeForMoneybox().await()
        }
    }

    private suspend fun isTimeForBelvaDor(): Boolean = withContext(Dispatchers.Default) {
        needShowBelvaDor().await()
    }

    /**
     * Returns false when no offer loads, or when the loaded offer isn't ready (the not-ready case
     * is also logged).
     */
    private suspend fun isBraneDorPrepared(): Boolean = withContext(Dispatchers.Default) {
        val offer = braneDorManager.loadOffer()
        var isPrepared = false
        if (offer != null) {
            isPrepared = braneDorManager.isOfferReady(offer)
            if (!isPrepared) {
                braneDorLogger.log("Offer not ready")
            }
        }
        isPrepared
    }

    private fun isTimeForNonPayedDiscountOffer() = isNeedShowNonPayedDiscountOffer()

    /**
     * During a shop check, only the notifications flag counts. Otherwise, either a completed
     * tutorial or enabled ads allows the offer.
     */
    private fun isNonPayedOfferAllowed(): Boolean {
        return if (isCheckingShopOffer) {
            isNotificationsEnabled()
        } else {
            isTutorialCompleted() || canShowAd()
        }
    }

    /**
     * While an offer is in process, readiness is ignored and the result equals isAppFirstLaunched.
     * For example, with the offer running and not a first launch, the result is false even when
     * counters are met.
     */
    private fun isNeedShowNonPayedDiscountOffer(): Boolean {
        var needShowDiscountOffer = ((isPayerNonPayedOfferReady() || isNewUserNonPayedOfferReady()) && isNonPayedOfferAllowed())
        if (nonPayedDiscountOfferManager.isOfferInProcess()) {
            needShowDiscountOffer = isAppFirstLaunched
        }
        logOffersMessage("isNeedShowNonPayedDiscountOffer : $needShowDiscountOffer")
        return needShowDiscountOffer
    }

    /**
     * Counts only puzzles finished since the last non-payed offer ended. For example, 12 completed
     * with 5 recorded at the end checks isTriggered(7) on the discount counter.
     */
    private fun isPayerNonPayedOfferReady(): Boolean {
        val completedPuzzles = settings.completedPuzzlesCounter().value
        val puzzlesCompletedAfterUnpaidOffer = nonPayedDiscountOfferManager.getCompletedPuzzlesOnEnd()
        val isCounterReached = settings.belvaDorDiscountCounter()
            .isTriggered(completedPuzzles - puzzlesCompletedAfterUnpaidOffer)
        return isPayerUserState() && isCounterReached
    }

    /**
     * New users qualify only after owning all conversion products and meeting the manager's rules.
     * They are also refused while the moneybox is waiting to be shown after a previous non-payed
     * offer.
     */
    private fun isNewUserNonPayedOfferReady(): Boolean {
        val isRulesCompleted = nonPayedDiscountOfferManager.isRulesCompleted()
        return isNewUserState() && isRulesCompleted &&
                areAllConversionProductsBought() && settings.getMoneyboxStatus() != MoneyboxStatus.NEED_SHOW_AFTER_NON_PAYED_OFFER
    }

    private fun logOffersStates() {
        Logger2.tag("Offers_System").i("completedPuzzlesAfterPayState : ${settings.completedPuzzlesCounter().value}")
        Logger2.tag("Offers_System").i("belvaDorStandardCounter : ${settings.belvaDorStandardCounter()}")
        Logger2.tag("Offers_System").i("belvaDorDiscountCounter : ${settings.belvaDorDiscountCounter()}")
        Logger2.tag("Offers_System").i("nonPayedOfferCounter : ${settings.nonPayedOfferCounter()}")
    }

    /**
     * Clears the pending flag first, so the adjustment is applied at most once per pending
     * request. A payer whose counter is still 0 is given a starting count. For example, a
     * configured 8 with a maximum of 5 sets 5. A counter already at 3 is left untouched.
     */
    private fun updateAfterPay() {
        settings.setPayStateUpdatePending(false)
        if (isPayerUserState()) {
            val puzzlesAfterDiscount = appSettings.getPuzzlesAfterPay()
            val puzzlesAfterReset = settings.completedPuzzlesCounter().value
            if (puzzlesAfterDiscount > 0 && puzzlesAfterReset == 0) {
                val newPuzzlesAfterReset = min(puzzlesAfterDiscount, belvaDorManager.getMaxPuzzlesCount())
                settings.completedPuzzlesCounter().set(newPuzzlesAfterReset)
            }
        }
    }

    fun onPayerStatusConfirmed() {
        if (settings.isPayStateUpdatePending()) {
            updateAfterPay()
        }
        if (VipAccountChecker.getInstance().isVip()) {
            updateOfferState()
        }
    }

    /**
     * Offers are blocked by any of: gold pack, active subscription, or VIP.
     */
    private fun isOffersAllowed(): Boolean {
        return !hasGoldPack() &&
                !subscribeManager.isSubscribeActive() && !vipAccountStorage.isVip()
    }

    private fun hasGoldPack() = goldPackStorage.hasGoldPack()

    private fun isMoneyboxActive() = moneyboxOfferManager.getProgressState() != MoneyboxProgressState.INACTIVE

    /**
     * Publishes the (None, 0) pair that observers treat as no running timer.
     */
    private fun resetOfferTimer() {
        offerTimerPublisher.onNext(OfferSystemState.None to 0L)
    }

    /**
     * A kind qualifies only if it is current and not already marked shown. A running offer on
     * first launch is returned at once. Otherwise only payers qualify, needing either rule step
     * plus an idle moneybox. For example, standard current, payer, first step done and TIMER_ENDED
     * gives true; IN_PROCESS gives false.
     */
    private fun isNeedShowBelvaDor(): Boolean {
        if ((!isBelvaDorStandardShown && belvaDorManager.isStandardOffer()) ||
            (!isBelvaDorDiscountShown && belvaDorManager.isDiscountOffer())
        ) {
            if (isAppFirstLaunched && belvaDorManager.isOfferInProcess()) {
                return true
            }
            if (isPayerUserState()) {
                val isFirstStepRulesCompleted = belvaDorManager.isFirstStepRulesCompleted()
                val isSecondStepRulesCompleted = belvaDorManager.isSecondStepRulesCompleted()
                logOffersMessage("isFirstStepRulesCompleted : $isFirstStepRulesCompleted")
                logOffersMessage("isSecondStepRulesCompleted : $isSecondStepRulesCompleted")
                return (isFirstStepRulesCompleted || isSecondStepRulesCompleted) &&
                        (settings.getMoneyboxStatus() == MoneyboxStatus.UNDEFINED ||
                                settings.getMoneyboxStatus() == MoneyboxStatus.TIMER_ENDED)
            }
        }
        return false
    }

    private fun isTimeForMoneybox(): Single<Boolean> = startConditions.moneyboxConditions().map {
        isMoneyboxAllowed(it)
    }

    /**
     * The && short-circuits, so isNeedShowBelvaDor (and its logging) runs only when the start
     * conditions are met.
     */
    fun needShowBelvaDor(): Single<Boolean> = startConditions.belvaDorConditions().map { isStartConditionsMet ->
        val needShowOffer = isStartConditionsMet && isNeedShowBelvaDor()
        logOffersMessage("needShowBelvaDor $needShowOffer")
        needShowOffer
    }

    /**
     * A VIP payer is labelled "Subscriber". SubscriberUserState itself falls into else and yields
     * an empty string.
     */
    private fun getUserStateName(state: OfferUserState): String {
        return when (state) {
            OfferUserState.NewUserState -> "New"
            OfferUserState.PayerUserState -> if (VipAccountChecker.getInstance().isVip()) "Subscriber" else "Payer"
            else -> ""
        }
    }

    private fun isMoneyboxAllowed(isStartConditionsMet: Boolean): Boolean {
        // && binds tighter than ||, so this reads as (payer with a running big or non-payed offer)
        // or (new user with a current conversion offer).
        val isOtherOffersInProcess = isPayerUserState() && (isBelvaDorInProcess() || isNonPayedDiscountOfferInProcess()) ||
                isNewUserState() && braneDorManager.getCurrentOffer() != null
        val moneyboxOfferStatus = settings.getMoneyboxStatus()
        // Only these three statuses allow the moneybox. For example, UNDEFINED or TIMER_ENDED
        // yields false even when the start conditions are met.
        val isMoneyboxStatusPermit =
            when (moneyboxOfferStatus) {
                MoneyboxStatus.NEED_SHOW_AFTER_NON_PAYED_OFFER,
                MoneyboxStatus.IN_PROCESS,
                MoneyboxStatus.BOUGHT -> true
                else -> false
            }
        Logger2.i("Moneybox offer isStartConditionsMet : $isStartConditionsMet\n" +
                "  isOtherOffersInProcess : $isOtherOffersInProcess\n" +
                "  isMoneyboxStatusPermit : $isMoneyboxStatusPermit" +
                " : moneyboxOfferStatus : $moneyboxOfferStatus" +
                " \n subscribeManager.isSubscribeActive : ${subscribeManager.isSubscribeActive()}")
        return isStartConditionsMet &&
                !isOtherOffersInProcess &&
                isMoneyboxStatusPermit &&
                !subscribeManager.isSubscribeActive()
    }

    sealed class OfferEvent {
        object OfferStartEvent : OfferEvent()
        object OfferPurchaseEvent : OfferEvent()
    }

    /**
     * stateName is what saveUserState persists, and fromString maps it back. Any other string
     * yields null.
     */
    sealed class OfferUserState(val stateName: String) {

        override fun toString(): String = stateName

        object NewUserState : OfferUserState("New")
        object PayerUserState : OfferUserState("Payer")
        object SubscriberUserState : OfferUserState("Subscriber")

        companion object {
            fun fromString(string: String): OfferUserState? = when (string) {
                NewUserState.stateName -> NewUserState
                PayerUserState.stateName -> PayerUserState
                SubscriberUserState.stateName -> SubscriberUserState
                else -> null
            }
        }
    }

    /**
     * Side effects attached to transitions. createStateMachine attaches only OutcomeShown and
     * OutcomeBought.
     */
    sealed class OfferOutcome {
        object OutcomeNonPayerShown : OfferOutcome()
        object OutcomeShown : OfferOutcome()
        object OutcomeBought : OfferOutcome()
    }
}
