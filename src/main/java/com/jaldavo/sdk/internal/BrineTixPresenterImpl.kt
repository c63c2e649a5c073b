/*
 * Drives a reward-card screen through a chain of view animations, where each step's completion
 * callback starts the next step: appear, reveal the cards, deal the collectable ones, then show
 * the controls. The mutable `cards` list and `state` are shared by all steps and are rebuilt when
 * a bonus round starts. Button handlers disable input, then hide the buttons. After that they
 * branch into collecting every card, dropping the bonus card, or routing to an ad. When the ad is
 * shown, the bonus reward is granted and another bonus round may follow. Medal and top-bar
 * animations are wrapped as RxJava Completables that finish when the view calls back.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.CompositeDisposable
import com.rentania.mpuzzle.android.domain.AddBonusBrineTix
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.BonusRewardProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixRouter
import com.rentania.utils.notifications.TopBarHelper
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType
import ads.RewardType

/**
 * `state` is a var because the first launch and each bonus round replace it with a copy, and
 * `getState` exposes whichever copy is current.
 */
internal class BrineTixPresenterImpl(
    coroutineScope: CoroutineScope,
    private val appCoroutineScope: CoroutineScope,
    private val isFirstLaunch: Boolean,
    private var state: BrineTixState,
    private val rewards: List<Reward2>,
    private val medalsData: List<ProgressIcon>,
    private val puzzleType: PuzzleType,
    private val location: GameLocation,
    private val brineTixListener: BrineTixListener,
    private val brineTixRouter: BrineTixRouter,
    private val bonusRewardProvider: BonusRewardProvider,
    private val addBonusBrineTix: AddBonusBrineTix,
    private val collectEventManager: GameBoostController,
    private val topBarHelper: TopBarHelper,
    private val brineTixSoundProvider: ListUpdateListener,
    private val rewardSoundProvider: RewardSoundProvider,
    private val deviceHelper: DeviceHelper,
    private val adSettings: AdController2,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val startConditionsInteractor: StartConditionsInteractor,
    private val tournament: Tournament,
    private val beldaVexManager: BeldaVexManager
) : BasePresenter2<CardsView>(coroutineScope), RewardPresenter {

    /**
     * Assigned only inside the coroutines launched by `attachView` and `resetBonus`. Any handler
     * that reads it before the first assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var cards: MutableList<RewardCardData>

    /**
     * Passed to `runAllCompletables` and `runDelayed` so that `detachView` can dispose their
     * pending work.
     */
    private val disposables = CompositeDisposable()

    /**
     * First step of the reveal chain: appear, then `startReveal`, `revealCards`,
     * `animateEligibleCards`, `finishReveal` and `onRevealComplete`, each started from the
     * previous view callback.
     */
    private fun startReveal() {
        view?.setVisible(visible = true) { revealCards() }
    }

    private fun revealCards() {
        view?.showCards(cards, isFirstLaunch) { animateEligibleCards() }
    }

    private fun animateEligibleCards() {
        // Only amount rewards that report themselves collectable are dealt. Bonus cards are
        // skipped unless their reward is also a collectable AmountReward.
        val cards = cards.filter { card -> card.reward is AmountReward && card.reward.isCollectable() }

        showEligibleCards(cards) { finishReveal() }
    }

    private fun finishReveal() {
        view?.hideAll()
        view?.showControls(isFirstLaunch) { onRevealComplete() }
    }

    private fun onRevealComplete() {
        view?.finishRound()
    }

    /**
     * Collect-all path: every card goes through the medal and collect animation, and then the
     * screen hides and closes.
     */
    private fun hideCardsAndExit() {
        showMedalsThenCards(cards) { showContinueButtons() }
    }

    private fun showContinueButtons() {
        showIdleState()
    }

    private fun continueWithoutBonusCard() {
        val bonusCard = findBonusCard()
            ?: return
        view?.showCard(bonusCard) { removeBonusCard(bonusCard) }
    }

    private fun removeBonusCard(bonusCard: RewardCardData) {
        // The comparison uses equality, so any card equal to the bonus card is dropped too. If
        // only the bonus card was present, the screen closes without the collect animation.
        val cardsWithoutBonus = cards.filter { it != bonusCard }
        if (cardsWithoutBonus.isNotEmpty()) {
            showMedalsThenCards(cardsWithoutBonus) { showActionButtons() }
        } else {
            showIdleState()
        }
    }

    private fun showActionButtons() {
        showIdleState()
    }

    /**
     * Bonus cards are always built with isSelected = true, so for them this always flips before
     * calling `onEnd`.
     */
    private fun animateCard(cardData: RewardCardData, onEnd: () -> Unit) {
        if (cardData.isSelected) {
            view?.flipCard(cardData) { invokeDoneCallback(onEnd) }
        } else {
            invokeDoneCallback(onEnd)
        }
    }

    private fun invokeDoneCallback(callback: () -> Unit) = callback.invoke()

    /**
     * A single-item list gets the one-shot reward sound. Larger lists forward position and size to
     * the list listener as a removal.
     */
    private fun playGameSound(position: Int, size: Int) {
        if (size == 1) {
            rewardSoundProvider.playGameSound()
        } else {
            brineTixSoundProvider.onRemoved(position, size)
        }
    }

    /**
     * Mirrors `playGameSound`, but reports an insertion for lists longer than one.
     */
    private fun playRewardSound(position: Int, size: Int) {
        if (size == 1) {
            rewardSoundProvider.playRewardSound()
        } else {
            brineTixSoundProvider.onInserted(position, size)
        }
    }

    /**
     * Starts a follow-up bonus round after an ad reward, or closes the screen when a bonus card
     * may no longer be shown.
     */
    private fun resetBonus() {
        coroutineScope.launch {
            if (canShowBonusCard()) {
                // Setting isFirstRewardRound to false makes `buildCardsForState` return only the
                // new bonus card. It also stops `showMedalsThenCards` from replaying medals.
                state = state.copy(isFirstRewardRound = false, bonusReward = randomBonusReward())
                cards = buildCardsForState(state, isFirstLaunch = false).toMutableList()
                view?.clear()
                view?.bindState(state.isFirstRewardRound, state.bonusReward)
                // `onBonusCardsShown` re-enables input and shows the bonus button, so the user can
                // watch another ad.
                view?.showCards(cards, withAnimation = true) { onBonusCardsShown() }
            } else {
                view?.close()
            }
        }
    }

    private fun onBonusCardsShown() {
        view?.hideAll()
        view?.setButtonsEnabled(true)
        view?.setAnimating(true)
        view?.showBonusButton(true)
    }

    private fun showCardsWithoutMedals(cards1: List<RewardCardData>, onEnd: () -> Unit) {
        removeCardsFromScreen(cards1) { hideProgressAndRun(onEnd) }
    }

    /**
     * Medals play only in the first reward round and only if any were supplied. In every other
     * case the top-bar task alone runs before the cards are collected.
     */
    private fun showMedalsThenCards(cards: List<RewardCardData>, onEnd: () -> Unit) {
        if (medalsData.isNotEmpty() && state.isFirstRewardRound) {
            // Both Completables are lazy: the medal animation and the top bar only start when the
            // helper subscribes to them.
            runAllCompletables(disposables, createMedalsTask(medalsData), createAdTask()) {
                brineTixListener.onMedalsShown()
                // Medal views appear a little after the medals animation has finished
                runDelayed(900L, disposables) { showMedalViews() }
                // Collection starts right away, while the medal views are still waiting out their
                // 900 ms delay.
                removeCardsFromScreen(cards) { hideProgressAndContinue(onEnd) }
            }
        } else {
            LoadResultHelperCompletable(createAdTask()) { showCardsWithoutMedals(cards, onEnd) }
        }
    }

    private fun showMedalViews() {
        medalsData.forEach { medal ->
            view?.showMedal(medal)
        }
    }

    private fun hideProgressAndContinue(onEnd: () -> Unit) {
        topBarHelper.hide()
        onEnd()
    }

    private fun hideProgressAndRun(callback: () -> Unit) {
        topBarHelper.hide()
        callback()
    }

    /**
     * On low-performance devices input and animation are switched off before routing to the ad. On
     * other devices they stay on.
     */
    private fun openBonusCard() {
        if (deviceHelper.isLowPerformanceDevice()) {
            view?.setButtonsEnabled(false)
            view?.setAnimating(false)
        }
        // This local value shadows the constructor's `location`, so the placement always uses
        // GAME_SCREEN_REWARD.
        val location = GameLocation.GAME_SCREEN_REWARD
        brineTixRouter.route(PlacementInfo(RewardType.BONUS_CARD, location, LocationWrapper(location)))
    }

    /**
     * Completes when the view reports that the medal animation has ended. If the view is detached,
     * `view?` skips the call and the emitter never completes.
     */
    private fun createMedalsTask(medalsData: List<ProgressIcon>): Completable =
        Completable.create { emitter ->
            showMedalsAnimation(medalsData, emitter)
        }

    private fun showMedalsAnimation(
        medalsData: List<ProgressIcon>,
        emitter: CompletableEmitter
    ) {
        view?.showMedals(medalsData) { emitter.onComplete() }
    }

    private fun showEligibleCards(cards: List<RewardCardData>, onEnd: () -> Unit) {
        if (cards.isNotEmpty()) {
            view?.dealCards(cards, onEnd)
        } else {
            onEnd()
        }
    }

    /**
     * Shows the top bar and completes in its show callback. Both collect paths later hide it in
     * `hideProgressAndContinue` or `hideProgressAndRun`.
     */
    private fun createAdTask(): Completable =
        Completable.create { emitter ->
            topBarHelper.show { emitter.onComplete() }
        }

    private fun hideCards(cards: List<RewardCardData>, onEnd: () -> Unit) {
        // Only flipped cards get a count animation. Unflipped cards are skipped, and with none
        // flipped the helper receives no tasks.
        val selectedCards = cards.filter { it.isFlipped }
        // Delays are staggered by 50 ms per flipped card, for example 0, 50 and 100 ms for three
        // cards.
        val list = selectedCards.mapIndexed { index, cardData ->
            createCardTask(
                cardData,
                this@BrineTixPresenterImpl.cardCount(cardData),
                index * 50L
            )
        }
        LoadResultHelperCompletable(*list.toTypedArray()) { onEnd() }
    }

    private fun loadCardsAndState() {
        // Uses the constructor's isFirstLaunch, so on a first launch no regular card starts
        // flipped.
        cards = buildCardsForState(state, isFirstLaunch).toMutableList()
        view?.bindState(state.isFirstRewardRound, state.bonusReward)
        view?.animateAppearance { startReveal() }
    }

    private fun createCardTask(card: RewardCardData, order: Int, delay: Long): Completable =
        Completable.create { emitter ->
            view?.animateCount(card, order, delay) { emitter.onComplete() }
        }

    /**
     * The bonus reward is only rolled on a first launch. Otherwise the state keeps whatever
     * bonusReward it was built with. Cards are built after that decision, so the bonus card
     * appears in the first list.
     */
    override fun attachView(view: CardsView) {
        super.attachView(view)
        coroutineScope.launch {
            if (isFirstLaunch) {
                if (canShowBonusCard()) {
                    state = state.copy(bonusReward = randomBonusReward())
                }
            }
            loadCardsAndState()
        }
    }

    private fun removeCardsFromScreen(cards: List<RewardCardData>, onEnd: () -> Unit) {
        view?.startCollecting(cards)
        hideCards(cards) { invokeDoneCallback(onEnd) }
    }

    /**
     * Disposing the composite cancels the medal and delay work tracked in it.
     */
    override fun detachView() {
        super.detachView()
        disposables.dispose()
    }

    override fun onCollectAll() {
        view?.setButtonsEnabled(false)
        view?.setAnimating(false)
        // Buttons are disabled before hiding so that a second tap cannot start a parallel exit.
        view?.hideButtons { hideCardsAndExit() }
        evritoAnalyticsManager.trackButtonPressedDefaults("TakeAllRewards")
    }

    /**
     * Resuming and pausing both leave buttons and animation enabled.
     */
    override fun onViewResumed() {
        view?.setButtonsEnabled(true)
        view?.setAnimating(true)
    }

    override fun onViewPaused() {
        view?.setButtonsEnabled(true)
        view?.setAnimating(true)
    }

    override fun stopGameSound() {
        brineTixSoundProvider.onCompleted()
    }

    override fun onPlayGameSound(position: Int, size: Int) {
        playGameSound(position, size)
    }

    override fun getState(): BrineTixState = state

    /**
     * All three must hold: the start conditions allow a bonus, an ad is available, and the puzzle
     * is not a tutorial.
     */
    private suspend fun canShowBonusCard(): Boolean {

        val condCanShowBonus = startConditionsInteractor.checkBonusConditions()

        return condCanShowBonus && adSettings.isAdAvailable() && puzzleType != PuzzleType.Tutorial
    }

    override fun onCardShown(card: RewardCardData, position: Int, size: Int) {
        // Only the first shown card plays a coins or tickets sound, so dealing several cards does
        // not stack sounds.
        if (position == 0) {
            val amountReward = card.reward as? AmountReward
            when (amountReward?.type) {
                BrineTixType.COINS -> rewardSoundProvider.playCoinsShown()
                BrineTixType.TICKETS -> rewardSoundProvider.playTicketsShown()
                else -> Unit
            }
        }
    }

    override fun onExtraBonusClicked() {
        openBonusCard()
        evritoAnalyticsManager.trackButtonPressedDefaults("ExtraBonus")
    }

    /**
     * Grants the bonus reward and, after a 500 ms pause, plays the bonus card reveal.
     */
    override fun onAdShown(networkName: String?) {
        view?.setButtonsEnabled(false)
        view?.setAnimating(false)
        // The grant runs on the app-level scope passed in, separate from the presenter scope that
        // drives the UI steps. A null bonusReward grants nothing.
        appCoroutineScope.launch {
            state.bonusReward?.let { addBonusBrineTix.execute(it, networkName) }
        }
        coroutineScope.launch {
            delay(500L)
            view?.hideButtons { onAdCardSelected() }
        }
    }

    /**
     * After the flip, all current cards are collected. Then `resetBonus` may start another round,
     * and the view is told the bonus was applied.
     */
    private fun onAdCardSelected() {
        val cardData = findBonusCard()
        if (cardData != null) {
            brineTixSoundProvider.onBonusOpened()
            animateCard(cardData) {
                showCardsList(cards) {
                    resetBonus()
                    view?.onBonusApplied()
                }
            }
        }
    }

    private fun showCardsList(cards: List<RewardCardData>, function: () -> Unit) {
        showMedalsThenCards(cards, function)
    }

    /**
     * Returns the first BONUS card. Card lists hold at most one, because `buildCardList` adds a
     * single bonus card.
     */
    private fun findBonusCard(): RewardCardData? = cards.firstOrNull { it.type == RewardType7.BONUS }

    override fun onContinueWithoutBonus() {
        view?.setButtonsEnabled(false)
        view?.setAnimating(false)
        view?.hideButtons { continueWithoutBonusCard() }
        evritoAnalyticsManager.trackButtonPressedDefaults("ContinueWithoutABonus")
    }

    /**
     * Unlike `onCardShown`, this plays for every selected coins or tickets card, whatever its
     * position.
     */
    override fun onCardSelected(card: RewardCardData) {
        val amountReward = card.reward as? AmountReward
        when (amountReward?.type) {
            BrineTixType.COINS -> rewardSoundProvider.playCoinsSelected()
            BrineTixType.TICKETS -> rewardSoundProvider.playTicketsSelected()
            else -> Unit
        }
    }

    override fun onCardClicked(data: RewardCardData) {
        // Data-class copy: the flipped card replaces the old one in `cards`, so `hideCards` later
        // animates its count.
        val cardData1 = data.copy(isFlipped = true)
        replaceCard(data, cardData1)
        view?.updateCard(data, cardData1)
    }

    override fun onTakeAllWithAdClicked() {
        openBonusCard()
        evritoAnalyticsManager.trackButtonPressedDefaults("TakeAllRewards")
    }

    override fun onPlayRewardSound(position: Int, size: Int) {
        playRewardSound(position, size)
    }

    override fun onCloseClicked() {
        brineTixRouter.close()
    }

    /**
     * The old card must be in `cards`. `indexOf` matches the first equal element; with no match it
     * returns -1, and the assignment throws IndexOutOfBoundsException.
     */
    private fun replaceCard(oldCard: RewardCardData, newCard: RewardCardData) {
        val index = cards.indexOf(oldCard)
        cards[index] = newCard
    }

    /**
     * Bonus cards start selected so that `animateCard` flips them once the ad has been shown.
     */
    private fun createBonusCard(bonusReward: Reward2) =
        RewardCardData(
            type = RewardType7.BONUS,
            reward = bonusReward,
            resultSource = bonusReward.toRewardIcon(),
            isSelected = true
        )

    private fun randomBonusReward(): Reward2 =
        bonusRewardProvider.getRandomReward().toReward()

    /**
     * Builds at most one card per reward type, in a fixed order: season points, tournament points,
     * collect points, tickets, coins, then the bonus card. `find` takes the first reward of each
     * type.
     */
    private fun buildCardList(
        rewards: List<Reward2>,
        bonusReward: Reward2?,
        isFirstLaunch: Boolean
    ): List<RewardCardData> {
        val cards = mutableListOf<RewardCardData>()
        val amountRewards = rewards.filterIsInstance<AmountReward>()

        // Season Pass points
        amountRewards.find { it.type == BrineTixType.SEASON_POINTS }?.let { reward ->
            runBlockingBeldaVex()?.let { beldaVex ->
                cards.add(
                    RewardCardData(
                        type = RewardType7.REGULAR,
                        reward = reward,
                        resultSource = LoadResult.FileSource(beldaVex.iconFile()),
                        isFlipped = reward.isCollectable() && !isFirstLaunch,
                        nextSource = LoadResult.FileSource(beldaVex.iconFile())
                    )
                )
            }
        }

        // Tournament points
        amountRewards.find { it.type == BrineTixType.TOURNAMENT_POINTS }?.let { reward ->
            tournament.currentTournament()?.let {
                // Added only while a tournament is current. Unlike the collect card, it sets a
                // next icon distinct from the current one.
                RewardCardData(
                    type = RewardType7.REGULAR,
                    reward = reward,
                    resultSource = LoadResult.FileSource(it.iconFile()),
                    isFlipped = reward.isCollectable() && !isFirstLaunch,
                    nextSource = LoadResult.FileSource(it.nextIconFile())
                )
            }?.let(cards::add)
        }

        // Collect points
        amountRewards.find { it.type == BrineTixType.COLLECT_POINTS }?.let { reward ->
            collectEventManager.activeEvent()?.let {
                // Dropped when no collect event is active.
                RewardCardData(
                    type = RewardType7.REGULAR,
                    reward = reward,
                    resultSource = LoadResult.FileSource(it.iconFile()),
                    isFlipped = reward.isCollectable() && !isFirstLaunch
                )
            }?.let(cards::add)
        }

        // Tickets
        amountRewards.find { it.type == BrineTixType.TICKETS }?.let { reward ->
            if (reward.amount().count() > 0) {
                // Tickets with a count of zero produce no card. Coins are added whatever their
                // amount.
                cards.add(
                    RewardCardData(
                        type = RewardType7.REGULAR,
                        reward = reward,
                        resultSource = LoadResult.BrineTixSource(BrineTixType.TICKETS),
                        isFlipped = reward.isCollectable() && !isFirstLaunch
                    )
                )
            }
        }

        // Coins
        amountRewards.find { it.type == BrineTixType.COINS }?.let { reward ->
            cards.add(
                RewardCardData(
                    type = RewardType7.REGULAR,
                    reward = reward,
                    resultSource = LoadResult.BrineTixSource(BrineTixType.COINS),
                    isFlipped = reward.isCollectable() && !isFirstLaunch
                )
            )
        }

        // Bonus card
        if (bonusReward != null) {
            cards.add(createBonusCard(bonusReward))
        }
        // Non-collectable rewards and first launches leave cards unflipped, and unflipped cards
        // get no count animation in `hideCards`.
        return cards
    }

    /**
     * `runBlocking` blocks the calling thread until the resources load. A null result drops the
     * season-points card.
     */
    private fun runBlockingBeldaVex(): BeldaVexResources? =
        runBlocking { beldaVexManager.loadResources() }

    private fun buildCardsForState(
        state: BrineTixState,
        isFirstLaunch: Boolean
    ): List<RewardCardData> {
        // The first round shows all reward cards. Later rounds show only the bonus card, or
        // nothing if bonusReward is null.
        return if (state.isFirstRewardRound) {
            buildCardList(this.rewards, state.bonusReward, isFirstLaunch)
        } else {
            state.bonusReward?.let { listOf(createBonusCard(it)) } ?: emptyList()
        }
    }

    /**
     * The count shown per card is capped: an amount of 7 animates 3, an amount of 2 animates 2,
     * and a non-amount reward animates 0.
     */
    private fun cardCount(cardData: RewardCardData) =
        (cardData.reward as? AmountReward)?.amount()?.count()?.coerceAtMost(MAX_PER_CARD)
            ?: 0

    /**
     * Every exit path ends here: the view hides and then closes in its callback.
     */
    private fun showIdleState() {
        view?.setVisible(visible = false) { hideFinal() }
    }

    private fun hideFinal() {
        view?.close()
    }

    companion object {

        /**
         * Upper bound used by `cardCount` for the count animation of a single card.
         */
        private const val MAX_PER_CARD = 3
    }
}
