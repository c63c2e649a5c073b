/*
 * Coordinates the BelvaDor, non-payed discount, moneybox, BraneDor, VelnoNix and ObdeVik offer
 * managers and decides which offer to show next, based on a persisted user state held in a small
 * state machine (New, Payer, Subscriber). init() must run before anything that reads the user
 * state: it restores the stored state name, attaches this object as a lifecycle observer and
 * creates the timer subject. onStart() then wires timer streams and offer-ended listeners, which
 * update shared counters and the moneybox status in OffersStorage, and onStop() tears that wiring
 * down. findNextOfferForShow() reads those statuses, the in-memory view and auto-show flags and
 * the user state to pick one OfferType, with a VIP override at the end.
 */
package com.evrito.feature.offerssystem.domain

import app.rewards.ActivityProvider
import app.belvador.BelvaDorManager
import com.rentania.mpuzzle.android.activities.BaseActivity
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.payer.PayerStatusManager
import com.tinder.StateMachine
import com.evrito.feature.offerssystem.domain.conversion.BraneDorLogger
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository
import app.store.StoreOffer
import app.receipt.GoldPackStorage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import moneybox2.MoneyboxOffer
import moneybox2.MoneyboxOfferStatus
import moneybox2.MoneyboxProgressState
import moneybox2.MoneyboxPublicState
import app.device.NetworkUtils
import offers.noads.VelnoNixState
import offers.NonPayedDiscountOffer
import app.weldedex.codes.ObdeVik
import app.weldedex.codes.OfferListener
import app.weldedex.codes.NonPayedDiscountOfferSource
import offers2.OfferType
import timber.log.Timber
import kotlin.math.min

/**
 * Serves both as the OffersManager facade and as a DefaultLifecycleObserver; onStart() and
 * onStop() run only after registerLifecycleObserver() in init() has attached it to an activity.
 */
class OffersManagerImpl(
    private val coroutineScope: CoroutineScope,
    val appSettings: GameSettings,
    val offerSettings: OffersStorage,
    val belvaDorManager: BelvaDorManager,
    val velnoNixManager: VelnoNixState,
    val nonPayedDiscountOfferManager: NonPayedDiscountOffer,
    val braneDorManager: BraneDorManager,
    val braneDorLogger: BraneDorLogger,
    val offersSystemNotificationDataProvider: NonPayedDiscountOfferSource,
    val dataController: ShopRepository,
    val activityProvider: ActivityProvider,
    val goldPackStorage: GoldPackStorage,
    val obdeVikManager: ObdeVik,
    val adSettings: AdSettings,
    val startSceneChecker: StartConditionsChecker,
    val moneyboxOfferManager: MoneyboxOffer,
    val payerStatusManager: PayerStatusManager,
    val conversionNewOffersRepository: ConversionNewOffersRepository,
    val subscribeManager: SubscribeManager,
    val behaviourConfig: BehaviourConfig,
    val vipAccountChecker: VipAccountChecker,
): OffersManager, DefaultLifecycleObserver {


    /**
     * Built in init(); reading isPayer, isSubscriber or isNew() before init() throws
     * UninitializedPropertyAccessException, as with any lateinit property.
     */
    private lateinit var stateMachine: StateMachine<UserState, UserEvent, SideEffect>

    /**
     * True only while isNeedShowNonPayedDiscountOfferShop() runs its search;
     * isProductOrPackageViewed() reads it to switch from the package/shop flags to the
     * product-viewed flag.
     */
    var needFoundOfferForShop: Boolean = false
    /**
     * Holds the collector launched by subscribeNewBraneDorBought(), so a repeated onStart()
     * cancels the previous collector before launching a new one.
     */
    private var newBraneDorBoughtJob: Job? = null
    /**
     * The three view flags live in memory only; they are cleared after a non-payed discount
     * purchase or when a discount BelvaDor offer ends, so the non-payed offer then needs fresh
     * views.
     */
    private var packageViewed: Boolean = false
    private var shopVisitedWithoutPurchase: Boolean = false
    private var productViewedWithoutPurchase: Boolean = false
    /**
     * Lets an offer that is already in process be offered again, both in isBelvaDorNeeded() and in
     * the non-payed and new BraneDor checks.
     */
    private var appFirstLaunched: Boolean = false

    /**
     * The auto-shown flags are kept in memory only. Each one blocks its big offer kind in
     * isBelvaDorNeeded() until a non-payed discount offer starts and resetAutoShowFlags() clears
     * them.
     */
    private var standardAutoShown: Boolean = false
    private var billingSystemAutoShown: Boolean = false

    /**
     * Recreated on every onStart() and disposed in onStop(), because a disposed
     * CompositeDisposable disposes anything added to it later.
     */
    private lateinit var disposables: CompositeDisposable
    /**
     * A PublishSubject, so subscribers only receive ticks emitted after they subscribe; each item
     * pairs an offer type with its timer value, and (None, 0) marks that no timer is running.
     */
    private lateinit var offerTimerPublisher: io.reactivex.subjects.PublishSubject<Pair<OfferType, Long>>

    /**
     * Set in init() through a cast of its untyped argument.
     */
    private var billingSystem: BillingSystem? = null


    override val isPayer: Boolean
        get() = stateMachine.state == UserState.PayerState;

    /**
     * Inside this class, only PayerEvent is ever sent to the machine, so this becomes true through
     * a stored "Subscriber" name restored in init().
     */
    override val isSubscriber: Boolean
        get() = stateMachine.state == UserState.SubscriberState;


    /**
     * Clears the three listeners installed in onStart(); onStop() calls it.
     */
    fun unsubscribeOfferPublisherChanged() {
        belvaDorManager.setOfferLifecycleListener(null)
        nonPayedDiscountOfferManager.setOfferLifecycleListener(null)
        moneyboxOfferManager.setOfferLifecycleListener(null)
    }

    override val belvaDorBoughtObservable: Observable<Boolean> get() =
        belvaDorManager.getBelvaDorBoughtObservable()

    /**
     * Standard is checked first, so if the manager reports both Standard and Discount the result
     * is BelvaDorStandard; neither gives None.
     */
    override val belvaDorSystemState: OfferType get() {
        val offerType = OfferType.None
        return when {
            belvaDorManager.isStandard() -> {
                OfferType.BelvaDorStandard
            }
            belvaDorManager.isDiscount() -> {
                OfferType.BelvaDorDiscount
            }
            else -> offerType
        }
    }

    override val conversionActiveOfferType: StoreOffer.OfferType? get() =
        braneDorManager.activeOffer;

    override val braneDorBoughtObservable: Observable<Boolean> get() =
        braneDorManager.braneDorBoughtObservable

    override val braneDorLastChanceTypeName: String? get() =
        offerSettings.getBraneDorLastChanceTypeName()

    override val currentMoneyboxInapp: String get() =
        moneyboxOfferManager.level.sku

    /**
     * Priority order: a BelvaDor offer in process, then the non-payed discount, then any active
     * BraneDor offer reported as SuperOffer; the moneybox is not considered here.
     */
    override val currentOffer: OfferType get() {
        var offerType = OfferType.None
        offerType = when {
            belvaDorManager.isBelvaDorInProcess() -> {
                belvaDorSystemState
            }
            nonPayedDiscountOfferManager.isOfferInProcess -> {
                OfferType.NonPayedDiscount
            }
            braneDorManager.activeOffer != null -> {
                OfferType.SuperOffer;
            }
            else -> {
                offerType
            }
        }

        return offerType
    }

    /**
     * Writes go through setTestCoins() on the moneybox manager rather than a plain field.
     */
    override var moneyboxOfferCoins: Int get() {
        return moneyboxOfferManager.accumulatedCoins
    }
        set(value) {
            moneyboxOfferManager.setTestCoins(value)
        }

    /**
     * Builds a new snapshot on every read, mixing live moneybox values with the stored
     * notification flag.
     */
    override val moneyboxPublicState: MoneyboxPublicState get() {
        return MoneyboxPublicState(
            coins = moneyboxOfferManager.accumulatedCoins,
            progressState = moneyboxOfferManager.moneyboxProgressState,
            isMoneyboxPartCompletedNotificationShown = offerSettings.isMoneyboxPartCompletedNotificationShown,
        )
    }

    override val velnoNixAccepted: Observable<Boolean> get() =
        velnoNixManager.velnoNixAccepted

    override val velnoNixBoughtObservable: Observable<Boolean> get() =
        velnoNixManager.velnoNixBoughtObservable

    override val nonPayedDiscountOfferBoughtObservable: Observable<Boolean> get() =
        nonPayedDiscountOfferManager.nonPayedDiscountOfferBoughtObservable

    override val nonPayedTimerEventsPublisher: Observable<Long> get() =
        nonPayedDiscountOfferManager.timerEventsPublisher()

    override val offerTimer: Observable<Pair<OfferType, Long>> get() =
        offerTimerPublisher

    override val onMoneyboxOfferProgressStateChangedSubject: Observable<MoneyboxProgressState> get() =
        moneyboxOfferManager.onOfferProgressStateChangedSubject

    /**
     * The counter fix-up runs once, since actualizeOldPurchasesCounter() clears its own flag; the
     * user state is actualized here only for VIP accounts.
     */
    override fun actualizeSystemStateConsiderOldPurchases() {
        if (offerSettings.needActualizeSystemConsiderOldPurchases) {
            actualizeOldPurchasesCounter()
        }
        if (VipAccountChecker.getInstance().isVipAccount()) {
            actualizeUserState()
        }
    }

    override fun checkIsMoneyboxLive() {
        moneyboxOfferManager.checkIsLive()
    }

    override suspend fun findNextOfferForShow(): OfferType {
        Timber.tag(TAG)
            .d("findNextOfferForShow")
        var nextOfferForShow = getDefaultOffer()
        if (nextOfferForShow != OfferType.None) {
            Timber.tag(TAG).d(
                "start offer from QA : $nextOfferForShow"
            )
            return nextOfferForShow
        }

        // A null start time means the new BraneDor flow has nothing stored, so the method falls
        // through to the regular selection.
        val conversionNewOfferStartTime: Long? = conversionNewOffersRepository.loadStartTime()

        // With the new BraneDor config on and a start time stored, the result is decided here
        // alone: a positive time, not yet shown this session and online gives BraneDorNew; exactly
        // 0 gives BraneDorNewEnded; anything else gives None. For example, 1500 with the offer
        // already shown gives None. This branch skips the VIP handling and moneybox start below.
        if (behaviourConfig.isNewBraneDor() && conversionNewOfferStartTime != null) {
            nextOfferForShow = if (conversionNewOfferStartTime > 0L
                && !conversionNewOffersRepository.isOfferShownInSession
                && NetworkUtils.isInternetAvailable()
            ) {
                OfferType.BraneDorNew
            } else if (conversionNewOfferStartTime == 0L) {
                OfferType.BraneDorNewEnded
            } else {
                OfferType.None
            }
            Timber.tag(TAG).d(
                "next offer : $nextOfferForShow"
            )
            return nextOfferForShow
        }

        // Read once, so both branches and the VIP check use the same moneybox snapshot.
        val isMoneyboxInProcess = isMoneyboxInProcess()

        // A user who is neither New nor Payer (the Subscriber state) keeps the None value here.
        nextOfferForShow = if (!isNew()) {
            if (isPayer) {
                findNextOfferForPayer(!isMoneyboxInProcess).also {
                    Timber.tag(TAG).d("next offer for payer : $it")
                }
            } else {
                nextOfferForShow
            }
        } else {
            findNextOfferForNew(!isMoneyboxInProcess).also {
                Timber.tag(TAG).d("next offer for new : $it")
            }
        }

        // VIP accounts have running offers stopped; the only result kept is Moneybox when a
        // moneybox is already in progress, and everything else becomes None.
        if (VipAccountChecker.getInstance().isVipAccount()) {
            stopOffersForVip()
            if (nextOfferForShow == OfferType.Moneybox && isMoneyboxInProcess) {
                return nextOfferForShow
            }
            Timber.tag(TAG).d(
                "No need to show offers for VIP accounts."
            )
            return OfferType.None
        }

        // Reached only for non-VIP users; when Moneybox was picked, its offer is started here, so
        // callers only have to display it.
        startMoneyboxOfferIfNeeded(nextOfferForShow == OfferType.Moneybox)

        return nextOfferForShow
    }

    private fun getDefaultOffer(): OfferType {
        return OfferType.None
    }

    /**
     * Both the local availability check (no gold pack, no subscription, not VIP) and the
     * start-scene condition must hold; when the local check fails, the start-scene check is not
     * called.
     */
    override suspend fun isNoAdsEnabled(): Boolean =
        if (isNoAdsAvailable) startSceneChecker.isNoAdsMet() == true else false

    /**
     * rxSingle wraps the suspend check for Rx callers; each subscription runs isNoAdsEnabled()
     * anew.
     */
    override val isNoAdsEnabledAsync: Single<Boolean> get() {
        return rxSingle { isNoAdsEnabled() }
    }

    override suspend fun isNoAdsWithSubscriptionEnabled(): Boolean {
        return if (isNoAdsAvailable) startSceneChecker.isNoAdsWithSubscriptionMet() == true else false
    }

    /**
     * Runs the full findNextOfferForShow(), including its side effects such as VIP stops and the
     * moneybox start, with the flag set so only the product-viewed flag counts; the finally block
     * clears the flag even when the search throws or is cancelled.
     */
    override suspend fun isNeedShowNonPayedDiscountOfferShop(): Boolean {
        if (!isProductViewedWithoutPurchase)
            return false

        needFoundOfferForShop = true
        val nextOfferForShow = try {
            findNextOfferForShow()
        } finally {
            needFoundOfferForShop = false
        }
        return nextOfferForShow == OfferType.NonPayedDiscount
    }

    /**
     * The async start-scene result is combined with the synchronous isBelvaDorNeeded(), which is
     * evaluated only when the start conditions are met.
     */
    override fun needShowBelvaDor(): Single<Boolean> {
        return startSceneChecker.isBelvaDorStartConditionsMet().map { isStartConditionsMet ->
            (isStartConditionsMet && isBelvaDorNeeded()).also {
                logOffers(
                    "needShowBelvaDor $it"
                )
            }
        }

    }

    /**
     * Order matters: the notification provider gets its manager first, then the state machine is
     * restored from the stored name (none stored gives NewState), then the observer is registered,
     * and finally the timer subject and billing system are set.
     */
    override fun init(billingSystem: Any) {

        offersSystemNotificationDataProvider.setNonPayedDiscountOfferManager(nonPayedDiscountOfferManager)

        val state = offerSettings.loadOffersSystemUserState()
        stateMachine = if (state != null) {
            (UserState.toState(state)!!
                .let { createStateMachine(it) }) ?: createStateMachine(UserState.NewState)
        } else {
            createStateMachine(UserState.NewState)
        }

        registerLifecycleObserver()

        offerTimerPublisher = io.reactivex.subjects.PublishSubject.create()

        // The cast throws ClassCastException for anything that is not a BillingSystem;
        // obdeVikManager receives the same object.
        this.billingSystem = billingSystem as BillingSystem
        obdeVikManager.init(billingSystem)
    }

    /**
     * True only when the ignored set holds all three ids (two-, three- and four-for-one), compared
     * as strings; extra ids in the set don't matter.
     */
    override val isAllSupperOffersIgnored: Boolean
        get() {
            return offerSettings.supperOfferIdsIgnored.containsAll(
                listOf(
                    StoreOffer.OfferType.TWO_FOR_ONE_PRICE.id.toString(),
                    StoreOffer.OfferType.THREE_FOR_ONE_PRICE.id.toString(),
                    StoreOffer.OfferType.FOUR_FOR_ONE_PRICE.id.toString()
                )
            )
        }


    override val isBelvaDorInProcess get() = belvaDorManager.isBelvaDorInProcess()


    override val isCanBuyMoneybox: Boolean get() {
        return moneyboxOfferManager.isCanBuyMoneybox
    }

    override fun isObdeVikActive(): Boolean {
        return obdeVikManager.isActiveObdeVik()
    }

    override val isNeedShowObdeVik: Boolean get() {
        return obdeVikManager.isNeedShowObdeVik()
    }

    override fun isNew(): Boolean {
            return stateMachine.state == UserState.NewState;
        }

    override val isNoAdsAutoShowAvailable: Boolean
        get() {
            return velnoNixManager.isAutoShowAvailable()
        }

    /**
     * Returns false when the product code equals the fixed excluded code or the category type is
     * 15; every other combination is eligible.
     */
    override fun isNonPayDiscountAvailableForProduct(
        productCode: String,
        productCategoryType: Int
    ): Boolean {
        return productCode != "00001212" && productCategoryType != 15
    }

    override val isNonPayedDiscountInProcess: Boolean get() =
        nonPayedDiscountOfferManager.isOfferInProcess


    override var isPackageViewed: Boolean get() {
        return packageViewed
    }
        set(value) {
            packageViewed = value
        }

    override var isProductViewedWithoutPurchase: Boolean get() {
        return productViewedWithoutPurchase
    }
        set(value) {
            productViewedWithoutPurchase = value
        }


    override var isShopVisitedWithoutPurchase: Boolean get() {
        return shopVisitedWithoutPurchase
    }
        set(value) {
            shopVisitedWithoutPurchase = value
        }


    /**
     * Marks the kind currently active, and isBelvaDorNeeded() then refuses that kind until a
     * non-payed discount offer starts and resetAutoShowFlags() runs.
     */
    override fun onBelvaDorAutoShow() {
        if (belvaDorManager.isStandard()) {
            standardAutoShown = true
        }
        if (belvaDorManager.isDiscount()) {
            billingSystemAutoShown = true
        }
    }

    override fun onBelvaDorBought(belvaDorInApp: String) {
        logOffers(
            "onBelvaDorBought $belvaDorInApp", true
        )
        belvaDorManager.onOfferBought(belvaDorInApp)
    }

    override fun onMoneyboxOfferBought() {
        moneyboxOfferManager.onMoneyboxOfferBought()
        actualizeUserState()
    }

    override fun onMoneyboxPartCompletedNotificationShown() {
        offerSettings.isMoneyboxPartCompletedNotificationShown = true
    }

    override fun onNoAdsBought() {
        setVelnoNixAccepted(true)
        actualizeUserState()
    }

    /**
     * Records the positive completed-puzzle counter as accepted, stops the offer before marking it
     * bought, moves BelvaDor to its standard state and clears all three view flags.
     */
    override fun onNonPayedDiscountBought() {
        completedPuzzlesProvider { value -> offerSettings.nonPayedOfferCounter.accepted = value }
        logOffers("onNonPayedDiscountBought", true)
        nonPayedDiscountOfferManager.stopOffer()
        nonPayedDiscountOfferManager.onOfferBought()
        belvaDorManager.tryToStandardState()
        productViewedWithoutPurchase = false
        packageViewed = false
        shopVisitedWithoutPurchase = false
    }

    override fun onProductWasPurchased() {
        actualizeUserState()
    }


    /**
     * The after-payed counter is incremented for every user state, not only payers; the
     * ignored-conversion counter grows only for New users.
     */
    override fun onPuzzleSolved() {
        offerSettings.completedPuzzleNumberAfterPayedStateCounter.increment()
        incrementSolvedPuzzlesAfterConversionIgnored()

        logOffers("isNew ${isNew()} : isPayer : $isPayer", true)
        logOffers("onPuzzleSolved", true)
    }

    /**
     * Any state other than INACTIVE counts as in process.
     */
    private fun isMoneyboxInProcess(): Boolean {
        return if (moneyboxOfferManager.moneyboxProgressState != MoneyboxProgressState.INACTIVE) {
            true
        } else {
            false
        }
    }

    /**
     * A new CompositeDisposable must exist before subscribeOfferLifecycles() adds to it;
     * updatePayerStatus() runs in a coroutine, so its state change may land after the
     * subscriptions are wired.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        disposables = CompositeDisposable();
        updatePayerStatus();
        subscribeOfferLifecycles();

        // Timers are resumed both for offers that have started and for offers in process.
        if (belvaDorManager.isOfferStarted() || belvaDorManager.isBelvaDorInProcess()) {
            belvaDorManager.startTimer();
        }
        if (nonPayedDiscountOfferManager.isOfferStarted || nonPayedDiscountOfferManager.isOfferInProcess) {
            nonPayedDiscountOfferManager.startTimer()
        }

        subscribeMoneyboxOfferLifecycle()
        subscribeNewBraneDorBought()
    }

    /**
     * Only in-process timers are stopped; clearing the listeners and disposing the composite ends
     * the timer subscriptions that are still in it.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (belvaDorManager.isBelvaDorInProcess()) {
            belvaDorManager.stopTimer()
        }
        if (nonPayedDiscountOfferManager.isOfferInProcess) {
            nonPayedDiscountOfferManager.stopTimer()
        }
        unsubscribeOfferPublisherChanged()
        disposables.dispose()
    }

    override fun onSubscriptionBought() {
        obdeVikManager.onSubscriptionBought()
    }

    override fun onSupperOfferBought() {
        actualizeUserState()
    }

    override fun resetMoneyboxOffer() {
        moneyboxOfferManager.resetOffer()
    }

    override fun setAppFirstLaunched(isAppFirstLaunched: Boolean) {
        appFirstLaunched = isAppFirstLaunched
    }

    override fun setBraneDorLastChanceTypeName(typeName: String) {
        offerSettings.setBraneDorLastChanceTypeName(typeName)
    }


    override fun setVelnoNixAccepted(isAccepted: Boolean) {
        velnoNixManager.setVelnoNixAccepted(isAccepted)
    }




    override fun startNonPayedDiscountOffer() {
        nonPayedDiscountOfferManager.startOffer()
    }

    override fun stopBelvaDor() {
        belvaDorManager.stopBelvaDor()
    }

    override fun stopNonPayedDiscountOffer() {
        nonPayedDiscountOfferManager.stopOffer()
    }

    /**
     * Each offer is checked before it is stopped; the moneybox offer is left running.
     */
    override fun stopOffersForVip() {
        if (braneDorManager.activeOffer != null) {
            braneDorManager.finishOfferForVip()
        }
        if (nonPayedDiscountOfferManager.isOfferInProcess) {
            nonPayedDiscountOfferManager.stopOffer()
        }
        if (belvaDorManager.isBelvaDorInProcess()) {
            belvaDorManager.stopBelvaDor()
        }
    }

    /**
     * Requires a New user with enough completed puzzles, all three super offers ignored, and a
     * moneybox status other than NEED_SHOW_AFTER_NON_PAYED_OFFER, which the non-payed offer's end
     * sets so that it is not offered again straight away.
     */
    private val isEnoughPuzzlesForNonPayedDiscount: Boolean
        get() {
            val isEnough =
                nonPayedDiscountOfferManager.isEnoughCompletedPuzzles
            return isNew() && isEnough && isAllSupperOffersIgnored && offerSettings.moneyboxOfferStatus != MoneyboxOfferStatus.NEED_SHOW_AFTER_NON_PAYED_OFFER
        }

    /**
     * Subtracts the requested puzzle count from the after-payed counter before asking the discount
     * counter; with 12 solved and 5 requested it checks 7, and with 3 solved the argument is -2.
     */
    private val isPayerCounterNotAccepted: Boolean
        get() {
            val counter = offerSettings.completedPuzzleNumberAfterPayedStateCounter.value
            val requestedPuzzlesNumber =
                nonPayedDiscountOfferManager.requestedNonPayedDiscountCompletedPuzzlesNumber()
            val isOfferNotAccepted =
                offerSettings.belvaDorDiscountCounter.isSameOrBiggerNotAccepted(counter - requestedPuzzlesNumber)
            return isPayer && isOfferNotAccepted
        }

    /**
     * Eligibility is either a payer whose discount counter is not accepted or a New user with
     * enough puzzles, plus a product or package view.
     */
    private fun isNeedShowNonPayedDiscountOffer(): Boolean {
        var isNeedShow = when {
            (isPayerCounterNotAccepted || isEnoughPuzzlesForNonPayedDiscount) && isProductOrPackageViewed() -> {
                true
            }
            else -> false
        }
        // While the offer is already in process, the eligibility result is replaced by
        // appFirstLaunched, so a running offer is offered again only on first launch.
        if (nonPayedDiscountOfferManager.isOfferInProcess) {
            isNeedShow = appFirstLaunched;
        }
        logOffers("isNeedShowNonPayedDiscountOffer : $isNeedShow", true);
        return isNeedShow
    }

    private fun isTimeForNonPayedDiscountOffer(): Boolean {
        return isNeedShowNonPayedDiscountOffer()
    }

    private val isNoAdsAvailable: Boolean
        get() {
            return !isVelnoNixAcceptedLocal && !subscribeManager.isSubscribeActive() && !vipAccountChecker.isVipAccount()
        }

    private val isVelnoNixAcceptedLocal: Boolean
        get() {
            return goldPackStorage.isExist
        }

    /**
     * In shop mode only the product-viewed flag counts; otherwise either the package-viewed or the
     * shop-visited flag is enough.
     */
    private fun isProductOrPackageViewed(): Boolean {
        return if (needFoundOfferForShop) isProductViewedWithoutPurchase else isPackageViewed || isShopVisitedWithoutPurchase
    }

    /**
     * The active BelvaDor kind must not have been auto-shown yet. Then an in-process offer on
     * first launch qualifies at once; otherwise only a payer with either step rule done qualifies,
     * and only while the moneybox status is UNDEFINED or TIMER_ENDED.
     */
    private fun isBelvaDorNeeded(): Boolean {
        if ((!standardAutoShown && belvaDorManager.isStandard())
            || (!billingSystemAutoShown && belvaDorManager.isDiscount())
        ) {
            if (appFirstLaunched && belvaDorManager.isBelvaDorInProcess()) {
                return true
            }
            if (isPayer) {
                val isFirstStepRulesCompleted = belvaDorManager.isFirstStepRulesCompleted()
                val isSecondStepRulesCompleted = belvaDorManager.isSecondStepRulesCompleted()

                logOffers(
                    "isFirstStepRulesCompleted : $isFirstStepRulesCompleted",
                    true
                )
                logOffers(
                    "isSecondStepRulesCompleted : $isSecondStepRulesCompleted",
                    true
                )

                // Example: a Discount offer not yet auto-shown, a payer with the second step done
                // and moneybox status IN_PROCESS gives false, because the moneybox status blocks
                // it.
                return ((isFirstStepRulesCompleted || isSecondStepRulesCompleted) && (offerSettings.moneyboxOfferStatus == MoneyboxOfferStatus.UNDEFINED
                        || offerSettings.moneyboxOfferStatus == MoneyboxOfferStatus.TIMER_ENDED))
            }
        }
        return false
    }

    /**
     * The moneybox statuses allowed here (NEED_SHOW_AFTER_NON_PAYED_OFFER, IN_PROCESS, BOUGHT) are
     * the opposite of those isBelvaDorNeeded() accepts (UNDEFINED, TIMER_ENDED), so the status
     * decides between the two for payers.
     */
    private fun needShowMoneyboxOffer(): Single<Boolean> {
        return startSceneChecker.isMoneyBoxStartConditionsMet().map { isStartConditionsMet ->
            val payer = isPayer
            // By operator precedence this reads as (payer and BelvaDor or non-payed in process) or
            // (New and any active BraneDor offer).
            val isOtherOffersInProcess = payer && (isBelvaDorInProcess || isNonPayedDiscountInProcess)
                    || isNew() && braneDorManager.activeOffer != null
            val moneyboxOfferStatus = offerSettings.moneyboxOfferStatus
            val isMoneyboxStatusPermit = moneyboxOfferStatus == MoneyboxOfferStatus.NEED_SHOW_AFTER_NON_PAYED_OFFER
                    || moneyboxOfferStatus == MoneyboxOfferStatus.IN_PROCESS
                    || moneyboxOfferStatus == MoneyboxOfferStatus.BOUGHT
            Timber.d(
                "Moneybox offer isStartConditionsMet : $isStartConditionsMet" +
                        "\n  isOtherOffersInProcess : $isOtherOffersInProcess" +
                        "\n  isMoneyboxStatusPermit : $isMoneyboxStatusPermit : moneyboxOfferStatus : $moneyboxOfferStatus" +
                        " \n subscribeManager.isSubscribeActive : ${subscribeManager.isSubscribeActive()}"
            )
            isStartConditionsMet && !isOtherOffersInProcess && isMoneyboxStatusPermit && !subscribeManager.isSubscribeActive()
        }
    }

    private fun logOffers(message: String, needLogStates: Boolean = true) {
        Timber.tag(TAG).d(
            message
        )
        if (needLogStates) {
            logOffersCounters()
        }

    }

    private fun logOffersCounters() {
        Timber.tag(TAG).d("completedPuzzlesAfterPayState : " + offerSettings.completedPuzzleNumberAfterPayedStateCounter.value)
        Timber.tag(TAG).d("belvaDorStandardCounter : " + offerSettings.belvaDorStandardCounter)
        Timber.tag(TAG).d("belvaDorDiscountCounter : " + offerSettings.belvaDorDiscountCounter)
        Timber.tag(TAG).d("nonPayedOfferCounter : " + offerSettings.nonPayedOfferCounter)
    }

    /**
     * The flag is cleared before the payer check, so the fix-up is attempted once whatever the
     * state.
     */
    private fun actualizeOldPurchasesCounter() {
        offerSettings.needActualizeSystemConsiderOldPurchases = false
        if (isPayer) {
            val solvedPuzzlesAmountSinceTheInstallationCurrentSession =
                appSettings.getSolvedPuzzlesAmountFromInstall()
            val counterValue =
                offerSettings.completedPuzzleNumberAfterPayedStateCounter.value
            // Seeds an empty counter for a payer with min(solved since install, requested after
            // pay): 40 solved with 10 requested gives 10; an existing value such as 3 is left
            // alone.
            if (solvedPuzzlesAmountSinceTheInstallationCurrentSession > 0 && counterValue == 0) {
                offerSettings.completedPuzzleNumberAfterPayedStateCounter
                    .value =
                        min(
                            solvedPuzzlesAmountSinceTheInstallationCurrentSession,
                            belvaDorManager.getValueRequestedPuzzlesNumberAfterPay()
                        )
            }
        }
    }

    /**
     * Counts only while the stored value is above -1, so a value of -1 or below stops further
     * counting.
     */
    private fun incrementSolvedPuzzlesAfterConversionIgnored() {
        if (isNew()) {
            if (isAllSupperOffersIgnored
                && offerSettings.solvedPuzzlesAfterBraneDorIgnored > -1
            ) {
                offerSettings.solvedPuzzlesAfterBraneDorIgnored =
                    offerSettings.solvedPuzzlesAfterBraneDorIgnored + 1
            }
        }
    }

    private fun resetAutoShowFlags() {
        if (standardAutoShown) {
            standardAutoShown = false
        }
        if (billingSystemAutoShown) {
            billingSystemAutoShown = false
        }
    }

    private fun resetCompletedPuzzleCounter() {
        offerSettings.completedPuzzleNumberAfterPayedStateCounter.reset()
    }

    /**
     * (None, 0) tells timer subscribers that no offer timer is running.
     */
    private fun emitOfferTimerEmpty() {
        offerTimerPublisher.onNext(Pair(OfferType.None, 0L));
    }

    private fun startMoneyboxOfferIfNeeded(isTimeForMoneybox: Boolean) {
        if (isTimeForMoneybox) {
            moneyboxOfferManager.startOffer()
        }
    }

    /**
     * Each purchase emitted by the repository flow clears the BraneDor shown-offer list.
     */
    private fun subscribeNewBraneDorBought() {
        newBraneDorBoughtJob?.cancel()
        newBraneDorBoughtJob = coroutineScope.launch {
            conversionNewOffersRepository.onOfferBoughtFlow.collect {
                braneDorManager.resetShownOffers()
            }
        }
    }

    /**
     * Wires both offer timers into offerTimerPublisher and installs offer-ended listeners that
     * update the shared flags and statuses.
     */
    private fun subscribeOfferLifecycles() {
        // The BelvaDor kind is read at each tick, so a change between Standard and Discount shows
        // in the next emission; values of 0 or below emit the empty marker.
        val offerBigTimerDisposable = belvaDorManager.timerEventsPublisher().subscribe { value ->
            if (value > 0) {
                offerTimerPublisher.onNext(Pair<OfferType, Long>(belvaDorSystemState, value));
            } else {
                emitOfferTimerEmpty();
            }
        }
        disposables.add(offerBigTimerDisposable);
        belvaDorManager.setOfferLifecycleListener(object : OfferListener {
            override fun onOfferStarted() {
                /*Do nothing*/
            }

            override fun onOfferEnded() {
                logOffers("belvaDorManager onOfferEnded", true)
                disposables.delete(offerBigTimerDisposable);
                emitOfferTimerEmpty();
                // Only the end of a discount BelvaDor offer clears the view flags.
                if (belvaDorManager.isDiscount()) {
                    productViewedWithoutPurchase = false;
                    packageViewed = false;
                    shopVisitedWithoutPurchase = false;
                }
            }
        });
        val nonPayedDiscounterTimerDisposable =
            nonPayedDiscountOfferManager.timerEventsPublisher().subscribe { value ->
                logOffers("nonPayedDiscountOfferManager timerValue : $value", false);
                if (value > 0) {
                    offerTimerPublisher.onNext(Pair<OfferType, Long>(OfferType.NonPayedDiscount, value));
                } else {
                    emitOfferTimerEmpty();
                }
            };
        disposables.add(nonPayedDiscounterTimerDisposable);
        nonPayedDiscountOfferManager.setOfferLifecycleListener(object : OfferListener {
            // Starting a non-payed discount offer clears both BelvaDor auto-show flags, so either
            // kind can pass isBelvaDorNeeded() again.
            override fun onOfferStarted() {
                resetAutoShowFlags();
            }

            override fun onOfferEnded() {
                completedPuzzlesProvider({ value: Int ->
                    offerSettings.nonPayedOfferCounter.notAccepted = value
                });
                // This status lets needShowMoneyboxOffer() pass, blocks
                // isEnoughPuzzlesForNonPayedDiscount and keeps isBelvaDorNeeded() false for
                // payers.
                offerSettings.moneyboxOfferStatus = MoneyboxOfferStatus.NEED_SHOW_AFTER_NON_PAYED_OFFER
                logOffers("nonPayedDiscountOfferManager onOfferEnded", true)
                disposables.delete(nonPayedDiscounterTimerDisposable)
                emitOfferTimerEmpty()
            }
        })
        // Hands the offer settings to the BraneDor manager on every onStart().
        braneDorManager.setOfferSystemSettings(offerSettings)
    }

    private fun subscribeMoneyboxOfferLifecycle() {
        moneyboxOfferManager.setOfferLifecycleListener(object : OfferListener {
            override fun onOfferStarted() {
               /*Do nothing*/
            }

            // TIMER_ENDED blocks the moneybox from being re-offered through
            // needShowMoneyboxOffer() and lets isBelvaDorNeeded() pass again.
            override fun onOfferEnded() {
                braneDorManager.resetShownOffers()
                offerSettings.moneyboxOfferStatus = MoneyboxOfferStatus.TIMER_ENDED

                // The state update is launched in the shared scope, so it runs after this callback
                // returns.
                coroutineScope.launch {
                    actualizeUserState()
                }
            }
        })
    }

    /**
     * Invokes the callback only with a positive after-payed counter; zero or a negative value
     * records nothing.
     */
    private fun completedPuzzlesProvider(completedPuzzlesProvider: (completedPuzzlesDiff: Int) -> Unit) {
        val counterValue = offerSettings.completedPuzzleNumberAfterPayedStateCounter.value
        if (counterValue > 0) {
            completedPuzzlesProvider.invoke(counterValue)
        }
    }

    private fun updatePayerStatus() {
        coroutineScope.launch {

            // For a payer, the New to Payer transition runs first, so
            // actualizeOldPurchasesCounter() then sees isPayer as true.
            if (payerStatusManager.isPayer()) {
                actualizeUserState()
                actualizeSystemStateConsiderOldPurchases()
            } else {
                actualizeConversionShownOffers()
            }
        }
    }

    // Offers already shown to a new user count as ignored ones.
    private fun actualizeConversionShownOffers() {
        // Adds the ids "1" up to the shown count, for example "1" and "2" for a count of 2; a
        // count of 0 or less adds nothing.
        if (isNew()) {
            for (i in 1..appSettings.getConversionShownOffersCount()) {
                offerSettings.addSupperOfferIdsIgnored(i.toString())
            }
        }
    }

    /**
     * Every purchase callback and the moneybox-ended listener call this; only a New user changes
     * state, and Payer or Subscriber users just get the log line.
     */
    internal fun actualizeUserState() {
        // Resets a New user's moneybox status to UNDEFINED before the transition.
        if (isNew()) {
            if ((offerSettings.moneyboxOfferStatus != MoneyboxOfferStatus.UNDEFINED)) {
                offerSettings.moneyboxOfferStatus = (MoneyboxOfferStatus.UNDEFINED)
            }
        }
        // Guarded by isNew() because the machine defines no events for PayerState or
        // SubscriberState, and an invalid transition throws in onTransition.
        if (isNew()) {
            stateMachine.transition(UserEvent.PayerEvent)
        }
        if (isPayer) {
            Timber.tag(TAG)
                .e("offers user state= " + getUserStateName(stateMachine.state))
        }
    }

    private fun registerLifecycleObserver() {
        // With no current activityProvider, the observer is never added, and onStart()/onStop() never run
        // for this instance.
        val baseActivity: BaseActivity? = activityProvider.get()
        baseActivity?.addLifecycleObserver(this)
    }

    // A payer with a VIP account is reported as a subscriber.
    private fun getUserStateName(state: UserState): String {
        // SubscriberState falls to the else branch and gives an empty name.
        return when (state) {
            UserState.NewState -> "New"
            UserState.PayerState -> if (VipAccountChecker.getInstance().isVipAccount()) "Subscriber" else "Payer"
            else -> ""
        }
    }

    /**
     * Only NewState has outgoing transitions; any event in another state is Invalid and throws
     * RuntimeException from the listener. Both effects persist the target state's name, and
     * ResetCounterEffect also resets the after-payed puzzle counter.
     */
    private fun createStateMachine(currentState: UserState): StateMachine<UserState, UserEvent, SideEffect> {
        return StateMachine.create<UserState, UserEvent, SideEffect> {
            initialState(currentState)
            Timber.tag(TAG)
                .e("init offers user state= " + getUserStateName(currentState))

            // PayerEvent leads to Payer with a counter reset; SubscriptionEvent leads to
            // Subscriber and only saves the state.
            state<UserState.NewState> {
                on<UserEvent.PayerEvent> { transitionTo(UserState.PayerState, SideEffect.ResetCounterEffect) }
                on<UserEvent.SubscriptionEvent> { transitionTo(UserState.SubscriberState, SideEffect.SaveStateEffect) }
            }
            state<UserState.PayerState> {
            }
            state<UserState.SubscriberState> {
            }
            onTransition { transition ->
                when (transition) {
                    is StateMachine.Transition.Invalid -> throw RuntimeException("Invalid state transition: $transition")
                    is StateMachine.Transition.Valid -> when (transition.sideEffect) {
                        SideEffect.SaveStateEffect -> {
                            offerSettings.saveOffersSystemUserState(transition.toState.stateName)
                        }
                        SideEffect.NoOpEffect -> Unit
                        SideEffect.ResetCounterEffect -> {
                            offerSettings.saveOffersSystemUserState(transition.toState.stateName)
                            resetCompletedPuzzleCounter()
                        }
                        null -> Unit
                    }
                }
            }
        }
    }

    /**
     * stateName is the string stored in OffersStorage, and toState() maps it back, returning null
     * for any unknown name.
     */
    internal sealed class UserState(val stateName: String) {
        override fun toString(): String = stateName

        object NewState : UserState("New")
        object PayerState : UserState("Payer")
        object SubscriberState : UserState ("Subscriber")

        companion object {
            fun toState(string: String): UserState? {
                return when (string) {
                    NewState.stateName -> NewState
                    PayerState.stateName -> PayerState
                    SubscriberState.stateName -> SubscriberState
                    else -> null
                }
            }
        }
    }

    internal sealed class UserEvent {
        object PayerEvent : UserEvent()
        object SubscriptionEvent: UserEvent()
    }

    internal sealed class SideEffect {
        object SaveStateEffect : SideEffect()
        object ResetCounterEffect : SideEffect()
        object NoOpEffect : SideEffect()
    }

    companion object {
        private const val TAG = "Offers_System"
    }

    /**
     * An active moneybox asks its manager whether the main popup is due; an inactive one awaits
     * the start-condition check instead. Both run on the IO dispatcher.
     */
    private suspend fun isTimeForMoneyOfferPopup(): Boolean {
        return withContext(Dispatchers.IO) {

            if (moneyboxOfferManager.moneyboxProgressState != MoneyboxProgressState.INACTIVE) {
                moneyboxOfferManager.needShowMainPoup()
            } else {
                needShowMoneyboxOffer().await()
            }

        }
    }

    /**
     * No next BraneDor offer gives false; an offer that is not ready to show is logged and also
     * gives false.
     */
    private suspend fun isBraneDorPrepared(): Boolean {
        return withContext(Dispatchers.IO) {
            val nextOffer = braneDorManager.getNextOffer()
            if (nextOffer != null) {
                val ready = braneDorManager.isOfferReadyToShow(nextOffer)
                if (!ready) {
                    braneDorLogger.log("Offer not ready");
                }
                return@withContext ready
            }
            return@withContext false
        }
    }

    private suspend fun isTimeForBelvaDor(): Boolean {

        return withContext(Dispatchers.IO) {
            needShowBelvaDor().await()
        }
    }

    /**
     * Runs the upper block when the new BraneDor config is on or not all super offers are ignored;
     * with the old config and an unignored super offer it returns from there, so the non-payed
     * check below is reached only after all three are ignored or an offer was shown in the cycle.
     */
    private suspend fun findNextOfferForNew(isMoneyboxNotInProcess: Boolean): OfferType {
        var nextOfferForShow = OfferType.None

        if (behaviourConfig.isNewBraneDor() || !isAllSupperOffersIgnored) {
            val isShownInCycle =
                behaviourConfig.isNewBraneDor() && conversionNewOffersRepository.isShownInCycle()
            // Under the new config, an offer already shown in this cycle skips straight to the
            // non-payed and moneybox checks at the end.
            if (!isShownInCycle) {
                if (behaviourConfig.isNewBraneDor()) {
                    // An offer already in process is offered again only on first launch; the
                    // more-free-content test and a no-show answer both give None.
                    if (conversionNewOffersRepository.isConversionNewOfferInProcess()) {
                        return if (appFirstLaunched) OfferType.BraneDorNew else nextOfferForShow
                    }
                    if (behaviourConfig.isMoreFreeContentNewTest()) {
                        return nextOfferForShow
                    }
                    if (!conversionNewOffersRepository.isNeedShowOffer()) {
                        return nextOfferForShow
                    }
                    if (conversionNewOffersRepository.isOfferPrepared()) {
                        nextOfferForShow = OfferType.BraneDorNew
                    }
                    return nextOfferForShow
                } else if (!behaviourConfig.isNewBraneDor()) {
                    if (isBraneDorPrepared() && isMoneyboxNotInProcess) {
                        return OfferType.SuperOffer
                    }
                }
                // With the old config, an unprepared super offer or a moneybox in progress leaves
                // only the moneybox popup check.
                return if (isTimeForMoneyOfferPopup()) OfferType.Moneybox else nextOfferForShow
            }
        }
        // The non-payed offer needs the moneybox to be inactive, while the moneybox popup check
        // that follows does not.
        if (isTimeForNonPayedDiscountOffer() && isMoneyboxNotInProcess) {
            return OfferType.NonPayedDiscount
        }
        if (isTimeForMoneyOfferPopup()) {
            return OfferType.Moneybox
        }
        return nextOfferForShow
    }

    /**
     * Priority for payers is BelvaDor, then the non-payed discount, then the moneybox popup, then
     * None; the BelvaDor check is awaited even when a moneybox is in progress, since it is
     * evaluated before the moneybox flag.
     */
    private suspend fun findNextOfferForPayer(isMoneyboxNotInProcess: Boolean): OfferType {
        return if ((isTimeForBelvaDor()) && isMoneyboxNotInProcess) {
            belvaDorSystemState
        } else if (isTimeForNonPayedDiscountOffer() && isMoneyboxNotInProcess) {
            OfferType.NonPayedDiscount
        } else if (isTimeForMoneyOfferPopup()) {
            OfferType.Moneybox
        } else {
            OfferType.None
        }
    }
}
