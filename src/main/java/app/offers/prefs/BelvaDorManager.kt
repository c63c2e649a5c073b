package app.offers.prefs

import app.weldedex.codes.OfferListener
import app.puzzle.model.CoinPack
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.tinder.StateMachine
import com.evrito.feature.offerssystem.domain.OfferTimer
import com.evrito.feature.offerssystem.domain.OfferTimerImpl
import com.evrito.feature.offerssystem.domain.OfferTimerSettings
import com.evrito.feature.offerssystem.domain.OffersStorage
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber
import io.reactivex.Observable

class BelvaDorManager constructor(
    val settings: OffersStorage,
    val mDataController: ShopRepository,
) : app.belvador.BelvaDorManager {
    private val offerDurationMillis = TimeUnit.HOURS.toMillis(8)
    private val coinsReward = 10000
    private val productPoolSize = 50
    private val productsPerOffer = 3
    private var offerLifecycleListener: OfferListener? = null
    private val standardRequiredPuzzles = 20
    private val discountRequiredPuzzles = 60

    private val boughtSubject = PublishSubject.create<Boolean>()
    /**
     * Lazy so the persisted state is loaded on the first state query, not while the manager is
     * being constructed.
     */
    private val stateMachine: StateMachine<State, Event, SideEffect> by lazy {
        createStateMachine(this)
    }

    /**
     * The start time is persisted in settings; resetting writes 0.
     */
    private val offerTimer: OfferTimer =
        OfferTimerImpl(
            offerDurationMillis,
            object : OfferTimerSettings {
                override fun getStartTime(): Long {
                    return settings.belvaDorStartTime
                }

                override fun setStartTime(time: Long) {
                    settings.belvaDorStartTime = time
                }

                override fun onTimerEnded() {
                    this@BelvaDorManager.onOfferTimerEnded()
                }

                override fun resetStartedTime() {
                    settings.belvaDorStartTime = 0
                }
            })

    override fun canStartBelvaDor(): Boolean {
        return false
    }

    override fun getBelvaDorBoughtObservable(): Observable<Boolean> {
        return boughtSubject
    }

    override fun getBelvaDorSettings(): CoinPack {
        val coinPack = CoinPack().apply {
            mCoins = coinsReward
            // mDiscount receives the required puzzle count: 20 in standard state, 60 in discount
            // state.
            mDiscount = getRequiredPuzzles()
            mProducts = loadProductCodes()
        }
        return coinPack
    }

    private fun getRequiredPuzzles(): Int {
        return if (isDiscount()) discountRequiredPuzzles else standardRequiredPuzzles
    }

    override fun getCurrentOfferInApp(): String {
        return if (isDiscount())
            INAPP_GREAT_DISCOUNT_ID
        else
            INAPP_GREAT_OFFER_ID
    }


    override fun getValueRequestedPuzzlesNumberAfterPay(): Int {
        return getMinPuzzlesAfterPay()
    }

    override fun isBelvaDorInProcess(): Boolean {
        return offerTimer.isTimerInProcess
    }

    override fun isDiscount(): Boolean {
        return stateMachine.state is State.DiscountState
    }

    /**
     * True when either all of the first-group conditions hold (standard state, all three counters
     * inactive, at least 5 completed puzzles) or any counter is accepted at completed - 20 or
     * more. For example, 25 completed puzzles checks 5.
     */
    override fun isFirstStepRulesCompleted(): Boolean {
        val completedPuzzles = settings.completedPuzzleNumberAfterPayedStateCounter.value
        val firstStepCondition1 = completedPuzzles > 0 && isStandard()
                && !settings.belvaDorStandardCounter.isActive
                && completedPuzzles >= getMinPuzzlesAfterPay()
                && !settings.nonPayedOfferCounter.isActive
                && !settings.belvaDorDiscountCounter.isActive
        val firstStepConditions2 =
            settings.belvaDorStandardCounter.isSameOrBiggerAccepted(completedPuzzles - getFirstStepOffset())
                    || settings.belvaDorDiscountCounter.isSameOrBiggerAccepted(completedPuzzles - getFirstStepOffset())
                    || settings.nonPayedOfferCounter.isSameOrBiggerAccepted(completedPuzzles - getFirstStepOffset())
        return firstStepCondition1 || firstStepConditions2
    }

    private fun getFirstStepOffset(): Int {
        return 20
    }

    override fun isOfferStarted(): Boolean {
        return offerTimer.isOfferStarted
    }

    /**
     * Only in discount state with completed puzzles above 0. The standard or non-paid counter is
     * checked for not-accepted at completed - 10. For example, 15 completed puzzles checks 5.
     */
    override fun isSecondStepRulesCompleted(): Boolean {
        val completedPuzzles = settings.completedPuzzleNumberAfterPayedStateCounter.value
        val secondStepCondition1 = completedPuzzles > 0 && isDiscount()
                && (settings.belvaDorStandardCounter.isSameOrBiggerNotAccepted(completedPuzzles - getSecondStepOffset()) || settings.nonPayedOfferCounter.isSameOrBiggerNotAccepted(
            completedPuzzles - getSecondStepOffset()
        ))
        return secondStepCondition1
    }

    private fun getSecondStepOffset(): Int {
        return 10
    }

    override fun isStandard(): Boolean {
        return stateMachine.state is State.StandardState
    }

    override fun isTimeEnded(): Boolean {
        return offerTimer.isTimeEnded
    }

    /**
     * Emits the purchase and stops the offer before recording it. An unrecognised in-app id only
     * emits and stops.
     */
    override fun onOfferBought(belvaDorInApp: String) {
        boughtSubject.onNext(true)
        stopBelvaDor()
        when (belvaDorInApp) {
            INAPP_GREAT_OFFER_ID -> {
                withCompletedPuzzles {
                    setStandardAccepted(
                        it
                    )
                }
            }

            INAPP_GREAT_DISCOUNT_ID -> {
                withCompletedPuzzles {
                    setDiscountAccepted(
                        it
                    )
                }
                // Moves back to standard after a discount purchase. A standard purchase leaves the
                // state unchanged.
                stateMachine.transition(Event.ResetEvent)
            }
        }
    }

    override fun setOfferLifecycleListener(offerLifecycleListener: OfferListener?) {
        this.offerLifecycleListener = offerLifecycleListener
    }

    override fun startBelvaDor() {
        // Counters are cleared only when startOffer returns true. The listener is notified in
        // either case.
        if (offerTimer.startOffer()) {
            settings.belvaDorStandardCounter.resetAll()
            settings.belvaDorDiscountCounter.resetAll()
            settings.nonPayedOfferCounter.resetAll()
        }
        offerLifecycleListener?.onOfferStarted()
    }

    override fun startTimer() {
        offerTimer.startTimer()
    }

    override fun stopBelvaDor() {
        offerTimer.stopOffer()
    }

    override fun stopTimer() {
        offerTimer.stopTimer()
    }

    override fun timerEventsPublisher(): Observable<Long> {
        return offerTimer.timerEventPublisher()
    }

    /**
     * Guarded because ResetEvent from StandardState is an invalid transition, and logTransition
     * throws on it.
     */
    override fun tryToStandardState() {
        if (isDiscount()) {
            stateMachine.transition(Event.ResetEvent)
        }
    }

    /**
     * The state is checked before any transition, so the counter of the state whose timer expired
     * records the not-accepted result.
     */
    private fun onOfferTimerEnded() {
        if (isStandard()) {
            withCompletedPuzzles(::setStandardNotAccepted)
            // BoughtEvent is the only way from StandardState to DiscountState. A timeout in
            // discount state records the result but stays in discount.
            stateMachine.transition(Event.BoughtEvent)
        } else if (isDiscount()) {
            withCompletedPuzzles(::setDiscountNotAccepted)
        }
        offerLifecycleListener?.onOfferEnded()
    }

    private fun getMinPuzzlesAfterPay(): Int {
        return 5
    }

    private fun loadProductCodes(): List<String> {
        val activeProducts =
            mDataController.getBelvaDorProducts(productPoolSize, productsPerOffer)
        val result = ArrayList<String>()
        for (activeProduct in activeProducts) {
            result.add(activeProduct.code)
        }
        return result
    }

    private fun setStandardAccepted(c: Int) {
        settings.belvaDorStandardCounter.setAccepted(c)
    }

    private fun setDiscountAccepted(c: Int) {
        settings.belvaDorDiscountCounter.setAccepted(c)
    }

    private fun setStandardNotAccepted(c: Int) {
        settings.belvaDorStandardCounter.setNotAccepted(c)
    }

    private fun setDiscountNotAccepted(c: Int) {
        settings.belvaDorDiscountCounter.setNotAccepted(c)
    }

    private fun createStateMachine(manager: BelvaDorManager): StateMachine<State, Event, SideEffect> {
        // The saved state name is restored. With nothing saved, the machine starts in
        // StandardState.
        val possibleStateName = manager.settings.loadBelvaDorState()
        if (possibleStateName != null) {
            val state = State.toState(possibleStateName)
            val machine = buildStateMachine(state!!)
            if (machine != null) return machine
        }
        return buildStateMachine(State.StandardState)
    }

    private fun buildStateMachine(initialState: State): StateMachine<State, Event, SideEffect> {
        val stateMachine: StateMachine<State, Event, SideEffect> =
            StateMachine.create { configureStateMachine(initialState, this@BelvaDorManager) }
        return stateMachine
    }

    private fun StateMachine.GraphBuilder<State, Event, SideEffect>.configureStateMachine(
        initialState: State,
        manager: BelvaDorManager,
    ) {
        initialState(initialState)
        Timber.tag(FEATURE).e("InitialState= ${initialState.stateName}")

        state<State.StandardState> {
            configureStandardState(this)
        }

        state<State.DiscountState> {
            configureDiscountState(this)
        }

        onTransition {
            logTransition(manager, it)
        }
    }

    private fun StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.StandardState>.configureStandardState(
        state: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.StandardState>,
    ) {
        // Each state has a single valid event: Standard on BoughtEvent goes to Discount, and
        // Discount on ResetEvent goes to Standard. Both transitions persist the new state.
        on<Event.BoughtEvent> {
            standardTimeoutTransition(state, this, it)
        }
    }

    private fun standardTimeoutTransition(
        state: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.StandardState>,
        onState: State.StandardState,
        event: Event.BoughtEvent,
    ) = with(state) { onState.transitionTo(State.DiscountState, SideEffect.SaveStateSideEffect) }

    private fun StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.DiscountState>.configureDiscountState(
        state: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.DiscountState>,
    ) {
        on<Event.ResetEvent> {
            discountTimeoutTransition(state, this, it)
        }
    }

    private fun discountTimeoutTransition(
        state: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.DiscountState>,
        onState: State.DiscountState,
        event: Event.ResetEvent,
    ) = with(state) { onState.transitionTo(State.StandardState, SideEffect.SaveStateSideEffect) }

    private fun logTransition(
        manager: BelvaDorManager,
        transition: StateMachine.Transition<State, Event, SideEffect>,
    ) {
        when (transition) {
            is StateMachine.Transition.Valid -> {
                Timber.tag(FEATURE)
                    .e("STATE: %s -> %s", transition.fromState.stateName, transition.toState.stateName)
                // Persisting happens here through the side effect, which is what lets the state
                // survive restarts.
                when (transition.sideEffect) {
                    is SideEffect.NoOpSideEffect -> {
                        //Nothing to do right now
                    }

                    is SideEffect.SaveStateSideEffect -> {
                        //persist the new state
                        manager.settings.saveBelvaDorState(transition.toState.stateName)
                    }
                }
            }

            is StateMachine.Transition.Invalid -> throw RuntimeException("Invalid state transition: $transition")
        }
    }

    /**
     * stateName is the persisted value that toState matches, so renaming it stops saved states
     * from being restored.
     */
    internal sealed class State(val stateName: String) {
        object StandardState : State("Standard")
        object DiscountState : State("Discount")

        override fun toString(): String = stateName

        companion object {
            fun toState(string: String): State? {
                return when (string) {
                    StandardState.stateName -> StandardState
                    DiscountState.stateName -> DiscountState
                    else -> null
                }
            }
        }
    }

    internal sealed class Event {
        object ResetEvent : Event()
        object BoughtEvent : Event()
    }

    internal sealed class SideEffect {
        object NoOpSideEffect : SideEffect()
        object SaveStateSideEffect : SideEffect()
    }

    /**
     * Passes the current completed-puzzle count to the given action.
     */
    private fun withCompletedPuzzles(completedPuzzlesProvider: (Int) -> Unit) {
        completedPuzzlesProvider(settings.completedPuzzleNumberAfterPayedStateCounter.value)
    }

    companion object {
        private const val FEATURE = "Offers_System_BelvaDor"
        /**
         * These ids select which counter records an accepted purchase in onOfferBought.
         */
        private const val INAPP_GREAT_OFFER_ID = "greatoffer"
        private const val INAPP_GREAT_DISCOUNT_ID = "greatofferdiscount"
    }
}
