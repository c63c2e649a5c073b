/*
 * Runs a timed purchase offer that switches between a standard and a discount state and keeps that
 * state and the puzzle-progress trackers in OfferSettings. A state machine is built from the
 * stored state name, or Standard if none is stored. It moves Standard to Discount on ActivateEvent
 * and Discount to Standard on DismissEvent, saving the new state name on each move. An eight-hour
 * CountdownTimer keeps its start time in settings, and its stop callback runs update(), which
 * records timer-ended progress and may activate the discount. In-app purchases reported through
 * setBelvaDorInApp record bought progress and can return the machine to Standard.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import com.tinder.StateMachine

internal class BelvaDorController(
    val settings: OfferSettings,
    private val mDataController: ShopRepository,
) : OfferController {

    /**
     * Session length handed to the timer: 8 hours is 28,800,000 ms.
     */
    private val sessionDurationMs: Long = TimeUnit.HOURS.toMillis(8)
    /**
     * Published as the coins value of every offerState.
     */
    private val belvaDorLimit = 10_000
    /**
     * Together with pageIndex, this asks the repository for page 3 of the products at 50 per page.
     */
    private val pageSize = 50
    private val pageIndex = 3
    /**
     * getMaxPuzzleCount reports 20 in Standard and 60 in Discount as the offer's discount value.
     */
    private val standardPuzzleCount = 20
    private val discountPuzzleCount = 60

    /**
     * Emits true on every setBelvaDorInApp call, and callers see it as observeVisible.
     */
    private val puzzleCompletedSubject = Callback.create<Boolean>()
    /**
     * Read only through getStateMachine via .value, so createInitialMachine's settings read
     * happens when the machine is first requested.
     */
    private val stateMachine = EmptyDialogFragment.lazy { createInitialMachine() }

    /**
     * The timer's start time lives in settings, so the stored start survives a new controller.
     */
    private val timer = CountdownTimer(
        sessionDurationMs,
        object : TimedAction {
            override fun start() {
                // Starting writes 0 as the stored start time.
                settings.saveTimerStart(0)
            }

            override fun setStartTime(time: Long) {
                settings.saveTimerStart(time)
            }

            override fun stop() {
                // When the timer stops, update() records progress for the current state and
                // notifies the listener.
                update()
            }

            override fun getStartTime(): Long = settings.timerStart()
        },
    )

    /**
     * Set by setLifecycleListener; while it is null, update and reset notify nobody.
     */
    private var listener: Callback3? = null


    /**
     * Returns current puzzle completion count.
     */
    private fun getCompletedPuzzlesCount(): Int = settings.completedPuzzles().value

    /**
     * Passes the current puzzle completion count to the given provider.
     */
    private fun withCompletedPuzzles(completedPuzzlesProvider: (Int) -> Unit) {
        completedPuzzlesProvider(getCompletedPuzzlesCount())
    }

    /**
     * Example: in Discount this returns 60, otherwise 20.
     */
    private fun getMaxPuzzleCount(): Int =
        if (isCompleted) discountPuzzleCount else standardPuzzleCount


    /**
     * Returns available products for the offer.
     */
    private fun getOfferProducts(): List<String> {
        // Only product codes are kept for the offer.
        return mDataController.getProductsLimited(pageSize = pageSize, pageIndex = pageIndex)
            .map { it.getCode() }
    }

    private fun createInitialMachine(): StateMachine<BelvaDorState, BelvaDorEvent, BelvaDorEffect> {
        val storedState = settings.belvaDorState()
        if (storedState != null) {
            // parseState gives null for names other than Standard or Discount, and then !! throws.
            val parsed = BelvaDorState.parseState(storedState)!!
            return createMachine(parsed)
        }
        // With no stored name the offer starts in Standard.
        return createMachine(BelvaDorState.StandardState)
    }

    /**
     * The builder lambda's receiver is handed to configureMachine as the builder.
     */
    private fun createMachine(initialState: BelvaDorState): StateMachine<BelvaDorState, BelvaDorEvent, BelvaDorEffect> =
        StateMachine.c.b { configureMachine(initialState, this@BelvaDorController, this) }

    private fun update() {
        // The machine has only two states, so one of the two branches runs.
        when {
            isEnabled -> {
                withCompletedPuzzles(::storeStandardProgress)
                // From Standard this moves to Discount and saves "Discount" through
                // handleTransition.
                getStateMachine().g(BelvaDorEvent.ActivateEvent)
            }

            isCompleted -> {
                withCompletedPuzzles(::storeDiscountProgress)
            }
        }
        // Called after either branch, so the listener hears about every timer stop.
        listener?.onFailure()
    }


    /**
     * Subtracted from the completed count in isEligible.
     */
    private val discountDelay: Int
        get() = 10

    /**
     * Subtracted from the completed count in isPurchased.
     */
    private val standardDelay: Int
        get() = 20

    /**
     * Least completed count for the first branch of isPurchased, and the value getProgress
     * returns.
     */
    private val minimumProgress: Int
        get() = 5

    override fun start() {
        timer.play()
    }

    override fun stop() {
        timer.pause()
    }

    override fun setLifecycleListener(listener: Callback3?) {
        this.listener = listener
    }

    override val isActive3: Boolean
        get() = timer.isEnded

    override val isVisible: Boolean
        get() = timer.isSeekable

    override val observeVisible: Observable<Boolean>
        get() = puzzleCompletedSubject

    override fun observeRemainingTime(): Observable<Long> = timer.getPositionUpdates()

    override fun isExpired(): Boolean = timer.isMuted()

    override fun dismiss() {
        timer.release()
    }

    /**
     * Builds a new PurchaseOffer on each read.
     */
    override val offerState: PurchaseOffer
        get() = PurchaseOffer().apply {
            coins = belvaDorLimit
            discount = getMaxPuzzleCount()
            products = getOfferProducts()
        }

    override val isPurchased: Boolean
        get() {
            val current = getCompletedPuzzlesCount()
            // Example: 25 completed puzzles give 5.
            val standardStartValue = current - standardDelay
            // && binds tighter than ||. The result is true when the first group holds, meaning
            // Standard with at least 5 puzzles and no tracker active. It is also true when any of
            // the three trackers is due at the count minus 20.
            return current > 0 && isEnabled && !settings.standardOfferTracker()
                .isActive() && current >= minimumProgress
                    && !settings.extraOfferTracker().isActive() && !settings.discountOfferTracker().isActive()
                    || settings.standardOfferTracker().isDueAt(standardStartValue)
                    || settings.discountOfferTracker().isDueAt(standardStartValue)
                    || settings.extraOfferTracker()
                .isDueAt(standardStartValue)
        }

    override fun isEligible(): Boolean {
            val current = getCompletedPuzzlesCount()
            // Example: 25 completed puzzles give 15.
            val standardStartValue = current - discountDelay
            // Requires at least one puzzle and the Discount state. Then either the standard or the
            // extra tracker must be due for discount at the count minus 10.
            return current > 0 && isCompleted && (
                    settings.standardOfferTracker().isDueForDiscountAt(standardStartValue)
                            || settings.extraOfferTracker().isDueForDiscountAt(standardStartValue)
                    )
        }

    /**
     * Always 5, whatever the progress.
     */
    override fun getProgress(): Int = minimumProgress

    override fun reset() {
        // Trackers are cleared only while the timer is playing, but the listener hears onSuccess
        // either way.
        if (timer.isPlaying()) {
            settings.standardOfferTracker().clear()
            settings.discountOfferTracker().clear()
            settings.extraOfferTracker().clear()
        }
        listener?.onSuccess()
    }

    override fun refresh() {
        // Only Discount reacts, going back to Standard. Standard is left as is.
        if (isCompleted) {
            getStateMachine().g(BelvaDorEvent.DismissEvent)
        }
    }

    override val isCompleted: Boolean
        get() = getStateMachine().b() == BelvaDorState.DiscountState

    override val isEnabled: Boolean
        get() = getStateMachine().b() == BelvaDorState.StandardState

    /**
     * These ids are the same strings setBelvaDorInApp compares against.
     */
    override val offerId: String
        get() = if (isCompleted) "greatofferdiscount" else "greatoffer"

    private fun getStateMachine(): StateMachine<BelvaDorState, BelvaDorEvent, BelvaDorEffect> =
        stateMachine.value

    override fun setBelvaDorInApp(belvaDorInApp: String) {
        // The emit and the timer release happen before the id check, so an unknown id still
        // triggers both.
        puzzleCompletedSubject.onNext(true)
        dismiss()
        if (belvaDorInApp == "greatoffer") {
            // A standard purchase records bought progress at the current count and leaves the
            // state unchanged.
            withCompletedPuzzles(::addStandardProgress)
        } else if (belvaDorInApp == "greatofferdiscount") {
            withCompletedPuzzles(::addDiscountProgress)
            // A discount purchase also sends the machine back to Standard.
            getStateMachine().g(BelvaDorEvent.DismissEvent)
        }
    }

    private fun configureMachine(
        initialState: BelvaDorState,
        controller: BelvaDorController,
        builder: StateMachine.c,
    ) {
        with(builder) {
            // Sets the start state, then registers one handler for each state and a listener that
            // sees every transition.
            b(initialState)
            Logger5.tag("Offers_System_BelvaDor").d("InitialState= ${initialState.stateName}")
            d(
                StateMachine.d.c.a(BelvaDorState.StandardState::class.java),
                controller::bindStandardState,
            )
            d(
                StateMachine.d.c.a(BelvaDorState.DiscountState::class.java),
                controller::bindDiscountState,
            )
            c { transition ->
                controller.handleTransition(transition)
            }
        }
    }

    private fun handleTransition(transition: StateMachine.e) {
        // The e.a case is treated as an invalid transition and throws. The e.b case is logged and
        // may save its target state.
        when (transition) {
            is StateMachine.e.a -> throw RuntimeException("Invalid state transition: $transition")
            is StateMachine.e.b -> {
                Logger5.tag("Offers_System_BelvaDor").d(
                    "STATE: %s -> %s",
                    transition.b().stateName,
                    transition.d().stateName,
                )
                when (transition.c()) {
                    BelvaDorEffect.CommitEffect -> {
                        // Saving the target name lets createInitialMachine restore this state next
                        // time.
                        settings.saveBelvaDorState(transition.d().stateName)
                    }

                    BelvaDorEffect.NoEffect -> {
                    }
                }
            }
        }
    }

    private fun bindStandardState(state: StateMachine.c.a) {
        // ActivateEvent is the only event Standard handles, and it leads to Discount with
        // CommitEffect.
        state.b<BelvaDorState.StandardState, BelvaDorEvent.ActivateEvent>(StateMachine.d.c.a(BelvaDorEvent.ActivateEvent::class.java)) {
            state.d(
                this,
                BelvaDorState.DiscountState,
                BelvaDorEffect.CommitEffect,
            )
        }
    }

    private fun bindDiscountState(state: StateMachine.c.a) {
        // DismissEvent is the only event Discount handles, and it leads back to Standard with
        // CommitEffect.
        state.b<BelvaDorState.DiscountState, BelvaDorEvent.DismissEvent>(StateMachine.d.c.a(BelvaDorEvent.DismissEvent::class.java)) {
            state.d(
                this,
                BelvaDorState.StandardState,
                BelvaDorEffect.CommitEffect,
            )
        }
    }

    private fun storeStandardProgress(value: Int) {
        settings.standardOfferTracker().markTimerEnded(value)
    }

    private fun storeDiscountProgress(value: Int) {
        settings.discountOfferTracker().markTimerEnded(value)
    }

    private fun addStandardProgress(value: Int) {
        settings.standardOfferTracker().markBought(value)
    }

    private fun addDiscountProgress(value: Int) {
        settings.discountOfferTracker().markBought(value)
    }

    /**
     * stateName is the string persisted in settings, and parseState maps it back to the object.
     */
    sealed class BelvaDorState(val stateName: String) {
        object StandardState : BelvaDorState("Standard")
        object DiscountState : BelvaDorState("Discount")

        override fun toString(): String = stateName

        companion object {
            /**
             * Matching is exact, so any other string gives null.
             */
            fun parseState(string: String): BelvaDorState? = when (string) {
                StandardState.stateName -> StandardState
                DiscountState.stateName -> DiscountState
                else -> null
            }
        }
    }

    sealed class BelvaDorEvent {
        object ActivateEvent : BelvaDorEvent()
        object DismissEvent : BelvaDorEvent()
    }

    sealed class BelvaDorEffect {
        object NoEffect : BelvaDorEffect()
        object CommitEffect : BelvaDorEffect()
    }
}
