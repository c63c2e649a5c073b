/*
 * Decides which in-app offer, if any, to show next, and keeps offer state in step with purchases,
 * solved puzzles and the host lifecycle. initialize must run first: it restores the saved user
 * state into a state machine, creates the timer subject and registers this object with the
 * activity. In that state machine, New moves to Payer on StartEvent and the after-pay puzzle
 * counter is reset. A then builds a fresh disposable container, wires the billing connection,
 * offer timers and end-of-offer callbacks, and resumes paused offers; R pauses them and tears that
 * wiring down. findNextOfferForShow picks an offer from the user state, moneybox status and
 * premium status, while counters and moneyboxState kept in settings carry decisions between calls.
 */
package com.rentania.mpuzzle.android.game.fragments.offers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import behaviour.OffersBehaviourManager
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.AppSettings
import com.rentania.mpuzzle.android.constansts.BuildConstants
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager
import com.rentania.mpuzzle.android.game.fragments.branedor.Logger
import com.rentania.mpuzzle.android.game.fragments.offers.big.BelvaDorManager
import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferView
import com.rentania.mpuzzle.android.offers.moneybox.MoneyboxInfo
import com.rentania.mpuzzle.android.offers.moneybox.MoneyboxOfferManager
import com.rentania.mpuzzle.android.offers.moneybox.MoneyboxState
import com.rentania.mpuzzle.android.offers.moneybox.MoneyboxStatus
import com.rentania.mpuzzle.android.startconditions.StartConditions
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.utils.ad.settings.AdSettings
import com.tinder.StateMachine
import conversion.ConversionOffer.OfferType
import data.DataController
import io.reactivex.disposables.CompositeDisposable
import goldpack.GoldPackStorage
import io.reactivex.subjects.PublishSubject
import logging.Logger as AppLogger
import offerstate.OfferState
import premium.PremiumStatus
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Class for managing different types of offers, their order and their states
 */
class OffersManagerImpl(val appSettings: AppSettings,
                        val settings: OfferView,
                        val belvaDorManager: BelvaDorManager,
                        private val velnoNixManager: VelnoNixManager,
                        private val nonPayedDiscountOfferManager: NonPayedDiscountOfferManager,
                        val braneDorManager: BraneDorManager,
                        private val braneDorLogger: Logger,
                        private val offersSystemNotificationDataProvider: OffersSystemNotificationDataProvider,
                        private val dataController: DataController,
                        private val mainActivity: FragmentLikeActivity,
                        private val goldPackStorage: GoldPackStorage,
                        private val obdeVikManager: ObdeVikManager,
                        private val adSettings: AdSettings,
                        private val startConditionsInteractor: StartConditions,
                        private val moneyboxOfferManager: MoneyboxOfferManager,
                        val subscribeManager: SubscribeManager,
                        private val behaviourManager: OffersBehaviourManager) : OffersManager, DefaultLifecycleObserver {

    /**
     * Created anew in A and disposed in R. A disposed container also disposes anything added to it
     * later, so it cannot be reused from one cycle to the next, and using it before A throws.
     */
    private lateinit var disposables: CompositeDisposable
    /**
     * Set by initialize. onBillingConnected and the subscription made in A both need it, so
     * initialize must run before A.
     */
    private lateinit var billingSystem: BillingSystem
    /**
     * Built in initialize from settings.userState. isNewUser, isPayerUser and findNextOfferForShow
     * all read it, so none of them may run before initialize.
     */
    private lateinit var stateMachine: StateMachine<UserState, OffersEvent, Effect>
    /**
     * A PublishSubject, so subscribers of offerTimer get only the pairs emitted after they
     * subscribe; the last timer value is not replayed.
     */
    private lateinit var offerTimerPublisher: PublishSubject<Pair<OfferState, Long>>
    /**
     * Set through setBelvaDorPaused. While it is true and the BelvaDor offer is active,
     * isNeedShowBelvaDor returns true without checking the payer rules.
     */
    private var belvaDorPaused = false
    /**
     * These flags live only in memory, so both start as false for every new instance, whatever was
     * shown before.
     */
    private var standardOfferPending = false
    private var discountOfferPending = false
    private val qaOffer : OfferState get() {
        return OfferState.None
    }
    override val isCodeOfferExist: Boolean
        get() = obdeVikManager.isOfferExist()
    override val isBelvaDorActive: Boolean
        get() = belvaDorManager.isOfferActive()
    /**
     * Builds a new snapshot on each read, from the manager's time and status plus the progress
     * stored in settings.
     */
    override val activeMoneyboxOffer: MoneyboxInfo
        get() = MoneyboxInfo(
                moneyboxOfferManager.offerTime,
                moneyboxOfferManager.status,
                settings.moneyboxProgress
        )
    override val isBelvaDorAvailable: Observable<Boolean>
        get() = belvaDorManager.observeAvailability()
    override val isNonPayedDiscountActive: Boolean
        get() = nonPayedDiscountOfferManager.isOfferActive()
    /**
     * Payers qualify once the discount counter is reached for the puzzles past the manager's
     * offset; for example, 7 completed after pay with an offset of 2 passes 5 to isReached. New
     * users qualify through isNonPayedDiscountAvailable, and either route also needs the feature
     * flag. While the offer is already active, the manager's isNeedShow replaces all of this.
     * Every read logs the result together with the counters.
     */
    val isNonPayedDiscountNeededForShow: Boolean
        get() {
            val completedPuzzles = settings.completedPuzzlesAfterPay.get()
            val offsetToShow = nonPayedDiscountOfferManager.puzzlesOffset
            val isNonPayedNeeded = settings.belvaDorDiscountCounter
                    .isReached(completedPuzzles - offsetToShow)
            // && binds tighter than ||, so this reads: enabled AND ((payer AND counter reached) OR
            // available).
            var result = (appSettings.isNonPayedDiscountEnabled
                    && (isPayerUser && isNonPayedNeeded || isNonPayedDiscountAvailable))
            if (nonPayedDiscountOfferManager.isOfferActive()) {
                result = nonPayedDiscountOfferManager.isNeedShow()
            }
            logOffersMessage("isNeedShowNonPayedDiscountOffer : $result")
            return result
        }
    override val hasBraneDor: Observable<Boolean>
        get() = braneDorManager.braneDorBoughtObservable
    /**
     * Debug builds return false, which also makes isVelnoNixAvailable false. Otherwise this is
     * true only when the user has no gold pack, no active subscription and no active premium.
     */
    override val needCheckBenefit: Boolean
        get() {
            val isDebugBuild = BuildConstants.isDebugBuild()
            if (isDebugBuild) {
                return false
            }
            return !hasGoldPack() && !subscribeManager.isSubscribeActive && !PremiumStatus.get().isActive
        }
    /**
     * Counts as active whenever the manager holds a current offer, whatever its timer shows.
     */
    private val isBraneDorActive: Boolean
        get() = braneDorManager.currentOffer != null
    /**
     * True only for new users who have seen all three multi-buy offer types and whose
     * moneyboxState is not NEED_SHOW_AFTER_NON_PAYED_OFFER. The non-payed offer's end callback
     * sets that state, which blocks this route for as long as the state holds.
     */
    private val isNonPayedDiscountAvailable: Boolean
        get() {
            val discountAvailable = nonPayedDiscountOfferManager.isAvailable()
            return isNewUser
                    && discountAvailable
                    && hasMultiBuyOffers()
                    && settings.moneyboxState != MoneyboxState.NEED_SHOW_AFTER_NON_PAYED_OFFER
        }
    /**
     * Read straight from the state machine, so both this and isNewUser are false in
     * SubscriberState.
     */
    val isPayerUser: Boolean
        get() {
            return stateMachine.state == UserState.PayerState
        }
    val isNewUser: Boolean
        get() {
            return stateMachine.state == UserState.NewState
        }
    /**
     * Standard takes precedence when the manager reports both types; None is returned when it
     * reports neither.
     */
    override val currentBelvaDor: OfferState
        get() {
            return when {
                belvaDorManager.isStandardOffer() -> OfferState.BelvaDorStandard
                belvaDorManager.isDiscountOffer() -> OfferState.BelvaDorDiscount
                else -> OfferState.None
            }
        }
    /**
     * Checks BelvaDor first, then the non-payed discount, then BraneDor. Moneybox offers are never
     * reported here.
     */
    override val currentOffer: OfferState
        get() {
            return when {
                belvaDorManager.isOfferActive() -> currentBelvaDor
                nonPayedDiscountOfferManager.isOfferActive() -> OfferState.NonPayedDiscount
                braneDorManager.currentOffer != null -> OfferState.SuperOffer
                else -> OfferState.None
            }
        }
    override val currentBraneDor: OfferType?
        get() {
            return braneDorManager.currentOffer
        }
    override val moneyboxOfferTime: Int
        get() = moneyboxOfferManager.offerTime
    override val superOfferTimer: Observable<MoneyboxStatus>
        get() = moneyboxOfferManager.observeStatus()
    override val goldPackOfferId: String?
        get() = settings.goldPackOfferId
    override val moneyboxOfferLabel: String
        get() = moneyboxOfferManager.getLevel().title
    private val isNonPayedDiscountNeeded: Boolean
        get() {
            return isNonPayedDiscountNeededForShow
        }
    /**
     * Exposes the subject itself. Its values come from the BelvaDor and non-payed timers wired in
     * subscribeOfferTimers and from emitNoneOffer.
     */
    override val offerTimer: Observable<Pair<OfferState, Long>>
        get() = offerTimerPublisher

    /**
     * Combines the asynchronous start-condition check with the synchronous isNeedShowBelvaDor,
     * which is evaluated inside map. The rule check therefore runs only once the Single is
     * subscribed and the conditions arrive, and both parts must be true.
     */
    fun checkNeedShowBelvaDor(): Single<Boolean> = startConditionsInteractor.checkBelvaDorConditions()
            .map { isStartConditionsMet ->
                val needShowBelvaDor = isStartConditionsMet && isNeedShowBelvaDor
                logOffersMessage("needShowBelvaDor $needShowBelvaDor")
                needShowBelvaDor
            }
    /**
     * fromCallable defers isVelnoNixAvailable until subscription and evaluates it again for each
     * subscriber.
     */
    override val isOfferCanBeShown: Single<Boolean>
        get() = Single.fromCallable { isVelnoNixAvailable() }

    override fun subscribeToOfferAvailability(): Observable<Boolean> = velnoNixManager.observeOfferAvailability()

    override fun isActive(): Boolean = velnoNixManager.isActive()

    override fun canPurchaseNoAds(): Observable<Boolean> = velnoNixManager.observeCanPurchase()

    override fun setPurchased(isPurchased: Boolean) {
        velnoNixManager.setPurchased(isPurchased)
    }

    override fun checkCodesBenefit() = obdeVikManager.checkBenefit()

    override fun isPurchaseAvailable(productCode: String, discountTimeLeft: Int): Boolean {
        return productCode != "00001212" && discountTimeLeft != 15
    }

    override fun purchasedObdeVik() {
        obdeVikManager.onOfferPurchased()
    }

    override val isNonPayedDiscountHasOfferInProcess: Observable<Boolean>
        get() = nonPayedDiscountOfferManager.observeOfferInProcess()
    /**
     * blockingGet blocks the calling thread until the start-condition check completes, because
     * findNextOfferForPayer reads this value synchronously.
     */
    private val isBelvaDorNeeded: Boolean
        get() = checkNeedShowBelvaDor().blockingGet()

    /**
     * A moneybox with any status but INACTIVE defers to the manager's isNeedShow. An inactive one
     * runs checkMoneyboxOffer and blocks for its result. Passing false skips the moneyboxState
     * permit check there.
     */
    private fun isMoneyboxOfferNeeded(needConsiderStatus: Boolean = true): Boolean =
            if (moneyboxOfferManager.status != MoneyboxStatus.INACTIVE) {
                moneyboxOfferManager.isNeedShow()
            } else {
                checkMoneyboxOffer(needConsiderStatus).blockingGet()
            }

    /**
     * Used only for log text. A payer with active premium is logged as Subscriber, and
     * SubscriberState itself maps to an empty string.
     */
    private fun getUserStateName(state: UserState): String {
        return when (state) {
            UserState.NewState -> "New"
            UserState.PayerState -> if (PremiumStatus.get().isActive) "Subscriber" else "Payer"
            else -> ""
        }
    }

    /**
     * Runs on each true emission of the billing connection. When settings ask for offer
     * initialisation, both purchase load and restore trigger resetOffersState, and levels are
     * filled. An active premium also forces updateUserState, which moves a new user to payer.
     */
    fun onBillingConnected() {
        if (settings.isNeedInitOffers) {
            billingSystem.setOnPurchasesLoadedListener { resetOffersState() }
            billingSystem.setOnPurchasesRestoredListener { resetOffersState() }
            fillLevelsProgress()
        }
        if (PremiumStatus.get().isActive) {
            updateUserState()
        }

    }

    /**
     * Counts puzzles only for new users who have seen all multi-buy types. A stored value of -1 or
     * below is left untouched, so a negative counter stays frozen.
     */
    private fun incrementPuzzleCounter() {
        if (isNewUser
                && hasMultiBuyOffers()
                && settings.newUserPuzzlesCounter > -1) {
            settings.newUserPuzzlesCounter = settings.newUserPuzzlesCounter + 1
        }
    }

    private fun logOffersState() {
        AppLogger.tag(TAG).debug("completedPuzzlesAfterPayState : " + settings.completedPuzzlesAfterPay.get())
        AppLogger.tag(TAG).debug("belvaDorStandardCounter : " + settings.belvaDorStandardCounter)
        AppLogger.tag(TAG).debug("belvaDorDiscountCounter : " + settings.belvaDorDiscountCounter)
        AppLogger.tag(TAG).debug("nonPayedOfferCounter : " + settings.nonPayedOfferCounter)
    }

    /**
     * Only true emissions trigger onBillingConnected, so each reconnect runs it again. The
     * subscription is held in disposables and ends with R.
     */
    private fun subscribeBillingPurchases() {
        disposables.add(billingSystem.observeConnection().subscribe { status ->
            if (status) {
                onBillingConnected()
            }
        })
    }

    /**
     * Passing hasDebugState = false logs only the message. The frequent non-payed timer ticks use
     * this to avoid dumping the four counters each time.
     */
    private fun logOffersMessage(message: String, hasDebugState: Boolean = true) {
        AppLogger.tag(TAG).debug(message)
        if (hasDebugState) {
            logOffersState()
        }
    }

    /**
     * A new user has moneyboxState cleared to UNDEFINED and is then moved to payer by StartEvent.
     * That transition's ResetState effect stores the new state name and resets
     * completedPuzzlesAfterPay. Users already in PayerState are only logged, and SubscriberState
     * is left alone.
     */
    private fun updateUserState() {
        if (isNewUser && settings.moneyboxState != MoneyboxState.UNDEFINED) {
            settings.moneyboxState = MoneyboxState.UNDEFINED
        }
        if (isNewUser) {
            // Sent only from NewState, where StartEvent is a defined transition. From any other
            // state the transition would be Invalid and onTransition would throw.
            stateMachine.transition(OffersEvent.StartEvent)
        }
        if (isPayerUser) {
            AppLogger.tag(TAG).info("offers user state= " + getUserStateName(stateMachine.state))
        }
    }

    /**
     * Detaching the callbacks stops the end-of-offer handlers from touching settings or
     * disposables after R.
     */
    fun clearCallbacks() {
        belvaDorManager.setCallback(null)
        nonPayedDiscountOfferManager.setCallback(null)
        moneyboxOfferManager.setCallback(null)
    }

    /**
     * For new users with a positive levelsCount, adds level ids as strings from 1 up to the count;
     * for example, 3 adds "1", "2" and "3". A count of zero or less adds nothing.
     */
    private fun fillLevelsProgress() {
        if (isNewUser) {
            val levels = appSettings.levelsCount
            if (levels > 0) {
                for (i in 1..levels) {
                    settings.addLevel(i.toString())
                }
            }
        }
    }

    /**
     * Skips the callback when no puzzles were completed after pay, so the counters never record an
     * offer outcome at zero.
     */
    private fun invokeIfPuzzlesCompleted(call: (Int) -> Unit) {
        val completedPuzzles = settings.completedPuzzlesAfterPay.get()
        if (completedPuzzles > 0) {
            call(completedPuzzles)
        }
    }

    /**
     * updateUserState must run first, because its ResetState effect clears
     * completedPuzzlesAfterPay; only after that is the count restored from appSettings. The
     * restore happens only for payers whose stored count is zero, and it is capped by the BelvaDor
     * maximum: for example, 12 solved with a maximum of 10 stores 10.
     */
    private fun resetOffersState() {
        settings.setNeedResetOffersState(false)
        updateUserState()
        if (isPayerUser) {
            val solvedPuzzlesAfterPayFromPackets = appSettings.solvedPuzzlesAfterPay
            val countErasedPuzzles = settings.completedPuzzlesAfterPay.get()
            if (solvedPuzzlesAfterPayFromPackets > 0 && countErasedPuzzles == 0) {
                val solvedPuzzles = Math.min(solvedPuzzlesAfterPayFromPackets, belvaDorManager.maxCompletedPuzzles)
                settings.completedPuzzlesAfterPay.set(solvedPuzzles)
            }
        }
    }

    private fun resetCompletedPuzzles() {
        settings.completedPuzzlesAfterPay.reset()
    }

    /**
     * Only a paused active offer or a payer can pass. A payer also needs at least one of the two
     * BelvaDor rule steps completed, and moneyboxState must be UNDEFINED or TIMER_ENDED.
     * TIMER_ENDED is set when the moneybox offer ends, so an undecided or finished moneybox lets
     * BelvaDor through.
     */
    private val isNeedShowBelvaDor: Boolean
        get() {
            // Kotlin binds && tighter than ||, so this reads (standard offer not pending AND
            // current is standard) OR (discount offer not pending AND current is discount). The
            // pending flags are set in onBelvaDorShown and cleared only when the non-payed
            // discount offer starts.
            if(!standardOfferPending && belvaDorManager.isStandardOffer() || !discountOfferPending && belvaDorManager.isDiscountOffer()){
                if (belvaDorPaused && belvaDorManager.isOfferActive()) {
                    return true
                } else if (isPayerUser) {
                    val isFirstStepRulesCompleted = belvaDorManager.isFirstStepRulesCompleted()
                    val isSecondStepRulesCompleted = belvaDorManager.isSecondStepRulesCompleted()
                    logOffersMessage("isFirstStepRulesCompleted : $isFirstStepRulesCompleted")
                    logOffersMessage("isSecondStepRulesCompleted : $isSecondStepRulesCompleted")
                    if ((isFirstStepRulesCompleted || isSecondStepRulesCompleted)
                            && (settings.moneyboxState == MoneyboxState.UNDEFINED
                            || settings.moneyboxState == MoneyboxState.TIMER_ENDED)) {
                        return true
                    }
                }
            }

            return false
        }

    /**
     * Emits true only when the start conditions hold, no competing offer is running, the moneybox
     * status permits it and no subscription is active.
     */
    private fun checkMoneyboxOffer(needConsiderStatus: Boolean): Single<Boolean> {
        return startConditionsInteractor.checkMoneyboxConditions()
                .map { isStartConditionsMet: Boolean ->
                    val isPayerForFirstTime = isPayerUser
                    // Because && binds tighter than ||, a payer is blocked by an active BelvaDor
                    // or non-payed discount, and a new user by an active BraneDor offer.
                    val isAnotherOfferActive = (isPayerForFirstTime
                            && (isBelvaDorActive || isNonPayedDiscountActive)
                            || isNewUser && isBraneDorActive)
                    val currentMoneyboxState = settings.moneyboxState
                    // needConsiderStatus = false makes this true whatever the state. Otherwise
                    // only NEED_SHOW_AFTER_NON_PAYED_OFFER, IN_PROCESS or BOUGHT permit it, so
                    // UNDEFINED and TIMER_ENDED block the moneybox.
                    val moneyboxState = !needConsiderStatus
                            || (currentMoneyboxState == MoneyboxState.NEED_SHOW_AFTER_NON_PAYED_OFFER
                            || currentMoneyboxState == MoneyboxState.IN_PROCESS
                            || currentMoneyboxState == MoneyboxState.BOUGHT)
                    val subscribed = subscribeManager.isSubscribeActive
                    AppLogger.debug("Moneybox offer isStartConditionsMet : $isStartConditionsMet\n  " +
                            "isOtherOffersInProcess : $isAnotherOfferActive\n  " +
                            "isMoneyboxStatusPermit : $moneyboxState : moneyboxOfferStatus : $currentMoneyboxState \n " +
                            "subscribeManager.isSubscribeActive : $subscribed")
                    (isStartConditionsMet
                            && !isAnotherOfferActive
                            && moneyboxState
                            && !subscribeManager.isSubscribeActive)
                }
    }

    private fun clearOfferPendingFlags() {
        if (standardOfferPending) {
            standardOfferPending = false
        }
        if (discountOfferPending) {
            discountOfferPending = false
        }
    }

    /**
     * A None pair with zero time tells offerTimer subscribers that no timed offer is running.
     */
    private fun emitNoneOffer() {
        offerTimerPublisher.onNext(Pair(OfferState.None, 0L))
    }

    /**
     * Each positive tick is forwarded with its offer type, and zero or below becomes a None
     * emission. When an offer ends, its timer subscription is removed from disposables, which also
     * disposes it. That timer then stops forwarding until A subscribes again.
     */
    private fun subscribeOfferTimers() {
        val belvaDorTimerDisposable = belvaDorManager.timer.subscribe { timerValue ->
            if (timerValue > 0L) {
                // currentBelvaDor is read at each tick, so the pair carries whichever BelvaDor
                // type is current at that moment.
                offerTimerPublisher.onNext(Pair(currentBelvaDor, timerValue))
            } else {
                emitNoneOffer()
            }
        }
        disposables.add(belvaDorTimerDisposable)

        belvaDorManager.setCallback(object : OfferCallback {
            override fun onOfferStarted() {}

            override fun onOfferEnded() {
                logOffersMessage("belvaDorManager onOfferEnded")
                disposables.remove(belvaDorTimerDisposable)
                emitNoneOffer()
                // Only a BelvaDor reported as a discount offer at this point disables the ad
                // counter when it ends.
                val needResetAddCounter = belvaDorManager.isDiscountOffer()
                if (needResetAddCounter) {
                    appSettings.setAdCounterEnabled(false)
                }
            }
        })

        val nonPayedTimerDisposable = nonPayedDiscountOfferManager.timer.subscribe { timerValue ->
            logOffersMessage("nonPayedDiscountOfferManager timerValue : $timerValue", hasDebugState = false)
            if (timerValue > 0L) {
                offerTimerPublisher.onNext(Pair(OfferState.NonPayedDiscount, timerValue))
            } else {
                emitNoneOffer()
            }
        }
        disposables.add(nonPayedTimerDisposable)

        nonPayedDiscountOfferManager.setCallback(object : OfferCallback {
            override fun onOfferStarted() {
                clearOfferPendingFlags()
            }

            override fun onOfferEnded() {
                invokeIfPuzzlesCompleted { completedPuzzles ->
                    settings.nonPayedOfferCounter.onOfferEnded(completedPuzzles)
                }
                // This state blocks isNonPayedDiscountAvailable and permits checkMoneyboxOffer, so
                // the moneybox becomes the candidate after the non-payed offer ends.
                settings.moneyboxState = MoneyboxState.NEED_SHOW_AFTER_NON_PAYED_OFFER
                logOffersMessage("nonPayedDiscountOfferManager onOfferEnded")
                disposables.remove(nonPayedTimerDisposable)
                emitNoneOffer()
            }
        })
        // Hands the shared settings to BraneDor each time A runs.
        braneDorManager.setSettings(settings)

    }

    /**
     * Despite its name, this only installs the end callback; moneybox status is observed through
     * superOfferTimer.
     */
    private fun subscribeMoneyboxTimer() {
        moneyboxOfferManager.setCallback(object : OfferCallback {
            override fun onOfferStarted() {}

            override fun onOfferEnded() {
                braneDorManager.onMoneyboxOfferEnded()
                // TIMER_ENDED lets isNeedShowBelvaDor accept payers again, while it blocks the
                // status permit in checkMoneyboxOffer.
                settings.moneyboxState = MoneyboxState.TIMER_ENDED
            }
        })
    }

    private fun startMoneyboxIfNeeded(isMoneyboxNeed:Boolean){
        if(isMoneyboxNeed){
            moneyboxOfferManager.start()
        }
    }

    /**
     * @return next offer state which can be shown; OfferState.None if there is no offer to show
     */
    override fun findNextOfferForShow() : OfferState {
        AppLogger.tag(TAG).debug("findNextOfferForShow")

        var nextOffer = qaOffer
        if (nextOffer != OfferState.None) {
            AppLogger.tag(TAG).debug("start offer from QA : $nextOffer")
            return nextOffer
        }

        // Captured once, so both finders and the premium check see the same status. While the
        // moneybox runs, the finders skip every other offer.
        val isMoneyboxActive = isMoneyboxActive()
        if (isNewUser) {
            nextOffer = findNextOfferForNewUser(!isMoneyboxActive)
            AppLogger.tag(TAG).debug("next offer for new : $nextOffer")
        } else if (isPayerUser) {
            nextOffer = findNextOfferForPayer(!isMoneyboxActive)
            AppLogger.tag(TAG).debug("next offer for payer : $nextOffer")
        }

        // Premium users have their active offers stopped. The only thing returned to them is an
        // already running moneybox chosen above, and it is not restarted.
        if (PremiumStatus.get().isActive){
            stopActiveOffers()
            if (nextOffer == OfferState.Moneybox && isMoneyboxActive) {
                return nextOffer
            }
            AppLogger.tag(TAG).debug("No need to show offers for VIP accounts.")
            return OfferState.None
        }

        // For non-premium users the moneybox is started whenever it is chosen, even if it is
        // already running. A user in neither New nor Payer state gets None.
        startMoneyboxIfNeeded(nextOffer == OfferState.Moneybox)
        return nextOffer
    }

    private fun isMoneyboxActive() =  (moneyboxOfferManager.status != MoneyboxStatus.INACTIVE)

    /**
     * The first branch forces a moneybox once per settings flag when a behaviour is set, ignoring
     * moneyboxState, and then clears the flag. Users who saw all multi-buy types get only the
     * non-payed discount or the moneybox; other new users may get the BraneDor super offer.
     */
    private fun findNextOfferForNewUser(ignoreMoneyboxStatus:Boolean) =
            when {
                behaviourManager.currentBehaviour != null
                        && settings.isNeedStartMoneyboxForNew
                        && isMoneyboxOfferNeeded(false) -> {
                    settings.isNeedStartMoneyboxForNew = false
                    OfferState.Moneybox
                }
                hasMultiBuyOffers() ->
                    when  {
                        isNonPayedDiscountNeeded && ignoreMoneyboxStatus -> OfferState.NonPayedDiscount
                        isMoneyboxOfferNeeded() -> OfferState.Moneybox
                        else -> OfferState.None
                    }
                isBraneDorReady && ignoreMoneyboxStatus -> OfferState.SuperOffer
                isMoneyboxOfferNeeded() -> OfferState.Moneybox
                else -> OfferState.None
            }

    /**
     * Uses the same forced-moneybox branch as for new users, but with the payer flag. BelvaDor
     * comes before the non-payed discount, and both yield to a running moneybox. The first
     * condition that is true wins, and each check may block on a Single.
     */
    private fun findNextOfferForPayer(ignoreMoneyboxStatus:Boolean) =
             when {
                 behaviourManager.currentBehaviour != null
                         && settings.isNeedStartMoneyboxForPayer
                         && isMoneyboxOfferNeeded(false) -> {
                     settings.isNeedStartMoneyboxForPayer = false
                     OfferState.Moneybox
                 }
                 isBelvaDorNeeded && ignoreMoneyboxStatus ->
                     currentBelvaDor
                 isNonPayedDiscountNeeded && ignoreMoneyboxStatus ->
                     OfferState.NonPayedDiscount
                 isMoneyboxOfferNeeded() -> OfferState.Moneybox
                 else -> OfferState.None
            }

    /**
     * Blocks on the next BraneDor offer; if there is no next offer, this returns not ready.
     */
    private val isBraneDorReady: Boolean get() {
        val offer =  braneDorManager.nextOffer?.blockingGet() ?: return false
        val isOfferReady = braneDorManager.isOfferReady(offer)
        if (!isOfferReady) {
            braneDorLogger.log("Offer not ready")
        }
        return isOfferReady
    }

    /**
     * Must be called before A. A saved state name that from() cannot map makes !! throw a
     * NullPointerException, while a missing name starts as NewState. This method also registers
     * this object as a lifecycle observer of the activity.
     */
    override fun initialize(billingSystem: BillingSystem) {
        offersSystemNotificationDataProvider.setNonPayedDiscountOfferManager(nonPayedDiscountOfferManager)

        val savedUserState = settings.userState
        stateMachine = if (savedUserState != null) {
            createStateMachine(UserState.from(savedUserState)!!)
        } else {
            createStateMachine(UserState.NewState)
        }

        registerActivityListener()

        offerTimerPublisher = PublishSubject.create()
        this.billingSystem = billingSystem

        obdeVikManager.initialize(billingSystem)
    }

    /**
     * Rebuilds disposables before subscribing, because R disposes the previous container. An offer
     * is resumed when its manager asks for it or when the offer is still active.
     */
    override fun A(owner: LifecycleOwner) {
        super.A(owner)
        disposables = CompositeDisposable()
        subscribeBillingPurchases()
        subscribeOfferTimers()
        if (belvaDorManager.isNeedResume()
                || belvaDorManager.isOfferActive()) {
            belvaDorManager.resume()
        }
        if (nonPayedDiscountOfferManager.isNeedResume()
                || nonPayedDiscountOfferManager.isOfferActive()) {
            nonPayedDiscountOfferManager.resume()
        }
        subscribeMoneyboxTimer()
    }

    /**
     * Pauses only the active offers, then clears the callbacks and disposes every subscription
     * made in A.
     */
    override fun R(owner: LifecycleOwner) {
        super.R(owner)

        if (belvaDorManager.isOfferActive()) {
            belvaDorManager.pause()
        }
        if (nonPayedDiscountOfferManager.isOfferActive()) {
            nonPayedDiscountOfferManager.pause()
        }
        clearCallbacks()
        disposables.dispose()
    }

    internal sealed class OffersEvent {
        object StartEvent : OffersEvent()
        object StopEvent : OffersEvent()
    }

    internal sealed class Effect {
        object NoEffect : Effect()
        object ResetState : Effect()
        object SaveState : Effect()
    }

    /**
     * name is both the value persisted in settings.userState and the key that from() maps back, so
     * changing a name breaks restoring saved state.
     */
    internal sealed class UserState(val name: String) {
        object NewState : UserState("New")
        object PayerState : UserState("Payer")
        object SubscriberState : UserState("Subscriber")

        override fun toString(): String {
            return name
        }

        companion object {
            /**
             * Matches exact strings only: "Payer" gives PayerState, while anything else, such as
             * "payer", gives null.
             */
            fun from(string: String): UserState? {
                return when (string) {
                    NewState.name -> NewState
                    PayerState.name -> PayerState
                    SubscriberState.name -> SubscriberState
                    else -> null
                }
            }
        }
    }

    private fun hasGoldPack(): Boolean {
        return goldPackStorage.hasGoldPack()
    }

    /**
     * True only when all three multi-buy ids, compared as strings, are in shownOfferTypes; an
     * empty set gives false.
     */
    fun hasMultiBuyOffers(): Boolean {
        return settings.shownOfferTypes.containsAll(listOf(
                OfferType.TWO_FOR_ONE_PRICE.id.toString(),
                OfferType.THREE_FOR_ONE_PRICE.id.toString(),
                OfferType.FOUR_FOR_ONE_PRICE.id.toString()))
    }

    private fun registerActivityListener() {
        mainActivity.addLifecycleObserver(this)
    }

    /**
     * Only NewState defines events: StartEvent goes to PayerState with ResetState, and StopEvent
     * goes to SubscriberState with SaveState. Payer and Subscriber accept no events, so any
     * transition attempted from them is Invalid and throws.
     */
    private fun createStateMachine(initialState: UserState): StateMachine<UserState, OffersEvent, Effect> {
        return StateMachine.create<UserState, OffersEvent, Effect> {

            initialState(initialState)
            AppLogger.tag(TAG).info("init offers user state= " + getUserStateName(initialState))

            state<UserState.NewState> {
                on<OffersEvent.StartEvent> {
                    transitionTo(UserState.PayerState, Effect.ResetState)
                }
                on<OffersEvent.StopEvent> {
                    transitionTo(UserState.SubscriberState, Effect.SaveState)
                }
            }

            state<UserState.PayerState> {

            }

            state<UserState.SubscriberState> {

            }

            onTransition {
                when (it) {
                    is StateMachine.Transition.Invalid -> throw RuntimeException("Invalid state transition: ${it}")
                    is StateMachine.Transition.Valid -> {
                        when (it.sideEffect) {
                            Effect.NoEffect -> {

                            }
                            // ResetState persists the new state name and clears the after-pay
                            // puzzle counter, so counting for a payer starts from zero.
                            Effect.ResetState -> {
                                settings.userState = it.toState.name
                                resetCompletedPuzzles()
                            }
                            Effect.SaveState -> {
                                settings.userState = it.toState.name
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }

    override fun setMoneyboxProgress(progress: Int) {
        moneyboxOfferManager.setProgress(progress)
    }

    override fun onMoneyboxOfferShown() {
        moneyboxOfferManager.onOfferShown()
    }

    /**
     * updateUserState runs after the moneybox purchase is recorded and moves a new user to payer.
     */
    override fun onMoneyboxOfferBought() {
        moneyboxOfferManager.onOfferBought()
        updateUserState()
    }

    override fun isMoneyboxOfferInProcess() = moneyboxOfferManager.isInProcess()

    override fun onUserStatusChanged() {
        updateUserState()
    }

    /**
     * Marks VelnoNix as purchased before updating state, so a new user also becomes a payer.
     */
    override fun onNoAdsPurchased() {
        setPurchased(true)
        updateUserState()
    }

    override fun updateMoneyboxOffer() {
        moneyboxOfferManager.update()
    }

    /**
     * Records the purchase in the counter only when puzzles were completed. It then stops the
     * offer before reporting the purchase to its manager, informs BelvaDor and disables the ad
     * counter.
     */
    override fun onNonPayedDiscountBought() {
        invokeIfPuzzlesCompleted { completedPuzzles ->
            settings.nonPayedOfferCounter.onOfferBought(completedPuzzles)
        }

        logOffersMessage("onNonPayedDiscountBought")
        nonPayedDiscountOfferManager.stopOffer()
        nonPayedDiscountOfferManager.onOfferBought()
        belvaDorManager.onOtherOfferBought()
        appSettings.setAdCounterEnabled(false)
    }

    override fun onBelvaDorBought(belvaDorInApp: String) {
        logOffersMessage("onBelvaDorBought $belvaDorInApp")
        belvaDorManager.onOfferBought(belvaDorInApp)
    }

    /**
     * Increments the after-pay counter in every user state; the new-user counter is incremented
     * only under incrementPuzzleCounter's conditions.
     */
    override fun onPuzzleSolved() {
        settings.completedPuzzlesAfterPay.increment()
        incrementPuzzleCounter()
        logOffersMessage("isNew $isNewUser : isPayer : $isPayerUser")
        logOffersMessage("onPuzzleSolved")
    }

    /**
     * needCheckBenefit is checked first, so VelnoNix is not queried when it is false.
     */
    override fun isVelnoNixAvailable() = needCheckBenefit && velnoNixManager.isAvailable()

    override fun setBelvaDorPaused(isPaused: Boolean) {
        belvaDorPaused = isPaused
    }

    override fun stopBelvaDor() {
        belvaDorManager.stopOffer()
    }

    override fun refreshUserState() {
        updateUserState()
    }

    /**
     * Marking the shown type as pending stops isNeedShowBelvaDor from offering that type again
     * until the non-payed discount offer starts.
     */
    override fun onBelvaDorShown() {
        if (belvaDorManager.isStandardOffer()) {
            standardOfferPending = true
        }
        if (belvaDorManager.isDiscountOffer()) {
            discountOfferPending = true
        }
    }

    override fun stopNonPayedDiscountOffer() {
        nonPayedDiscountOfferManager.stopOffer()
    }

    override fun onOffersShown() {
        settings.setOffersShown(true)
    }

    override fun stopActiveOffers() {
        // Each offer is stopped only if it is active
        if (isBraneDorActive) {
            braneDorManager.stopOffer()
        }
        if (nonPayedDiscountOfferManager.isOfferActive()) {
            nonPayedDiscountOfferManager.stopOffer()
        }
        if (belvaDorManager.isOfferActive()) {
            belvaDorManager.stopOffer()
        }
    }

    companion object {
        private const val TAG = "Offers_System"
    }

}
