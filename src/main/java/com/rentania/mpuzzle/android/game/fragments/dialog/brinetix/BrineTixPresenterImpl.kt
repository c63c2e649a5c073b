/*
 * Runs a reward-card dialog. It builds cards from the round's rewards, shows them over a
 * background, plays multiplier animations and then brings up controls. From there the player takes
 * all rewards, watches an ad for a bonus card, or continues without it. The mutable `state` and
 * the `cards` list are shared by every step and are replaced with copies as the flow advances.
 * `attachView` must run `init` before any card handling, because `cards` is lateinit. While
 * controls are up, an arrow-of-luck progress collector swaps the bonus card's reward; after an ad
 * bonus is collected, `resetBonus` may start another round holding only a bonus card.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import app.rewardcard.CardData
import app.rewardcard.CardIcon
import app.rewardcard.CardType
import app.rx.delay
import app.rx.waitAll
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.data.brilalor.BrilaLorVisibility
import com.rentania.mpuzzle.android.domain.AddBonusBrineTix
import com.rentania.mpuzzle.android.domain.brilalor.BrilaLorManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrilaLorState
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixCardSounds
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixMedalsListener
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixPhase
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixState
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixView
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.ValueReward
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardProvider
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.utils.ad.provider.LocationAnalyticsValue
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.beldavex.domain.BeldaVexManager
import app.puzzle.mode.GameMode
import app.device.DeviceInfo
import ads.AdRequestInfo
import ads.RewardLocation
import ads.RewardType
import audio.GameSounds
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.delay as coDelay

/**
 * `isFirstLaunch` decides whether the arrow of luck and bonus reward are prepared in `attachView`,
 * and whether multiplied values start hidden. `state` is never mutated in place; each change
 * assigns a `copy`.
 */
class BrineTixPresenterImpl(
    coroutineScope: CoroutineScope,
    private val appCoroutineScope: CoroutineScope,
    private val isFirstLaunch: Boolean,
    override var state: BrineTixState,
    private val rewards: List<BrineTixData>,
    private val medalsData: List<MedalData>,
    private val puzzleType: GameMode,
    private val location: RewardLocation,
    private val brineTixListener: BrineTixMedalsListener,
    private val brineTixRouter: BrineTixRouter,
    private val bonusRewardProvider: RewardProvider,
    private val addBonusBrineTix: AddBonusBrineTix,
    private val collectEventManager: CollectEventManager,
    private val topBarHelper: CoinsCounter,
    private val brineTixSoundProvider: BrineTixCardSounds,
    private val rewardSoundProvider: GameSounds,
    private val deviceHelper: DeviceInfo,
    private val adSettings: AdSettings,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val startConditionsInteractor: StartConditionsChecker,
    private val tournament: TournamentManager,
    private val beldaVexManager: BeldaVexManager,
    private val brilaLorManager: BrilaLorManager,
) : BasePresenter<BrineTixView>(coroutineScope), BrineTixPresenter {

    /**
     * Assigned only in `init` and `resetBonus`. Reading it before the coroutine in `attachView`
     * reaches `init` throws UninitializedPropertyAccessException.
     */
    private lateinit var cards: MutableList<CardData>
    /**
     * Owns the medal wait and medal-progress delay in `collectRewards`, and is disposed in
     * `detachView`.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds at most one arrow-of-luck progress collector. `bringUpControls` cancels the old one
     * before starting another, and `stopBrilaLor` clears it.
     */
    private var collectJob: Job? = null

    /**
     * Work runs in a coroutine because `canShowBonusCard` and `initBrilaLor` suspend. On the first
     * launch the bonus reward is put into `state` before `init`, so `createInitialCards` already
     * sees it and appends a bonus card.
     */
    override fun attachView(view: BrineTixView) {
        super.attachView(view)
        coroutineScope.launch {
            if (!isFirstLaunch) {
                init()
            } else {
                // The arrow of luck and its bonus reward are prepared only on the first launch
                if (canShowBonusCard()) {
                    initBrilaLor()
                    state = state.copy(
                        bonusReward = getBrilaLorRewardData(),
                    )
                }
                init()
            }
        }
    }

    /**
     * Cards are built before `initControls`, and the show sequence is deferred through
     * `view.post`. Without a view, `cards` is still set but nothing is shown.
     */
    private fun init() {
        cards = createInitialCards(state, isFirstLaunch).toMutableList()
        view?.initControls(state.isFirstRewardRound, state.bonusReward, isBrilaLorVisible())
        updateBrilaLor()
        view?.post {
            showCardsWithBg()
        }
    }

    /**
     * When `getData` returns null, `state.brilaLor` keeps its previous value, which is null on
     * first launch. In that case `isBrilaLorVisible` is false and `bringUpControls` collects
     * nothing.
     */
    private suspend fun initBrilaLor() {
        brilaLorManager.getData()?.let {
            state = state.copy(brilaLor = BrilaLorState(it, BrineTixPhase.STARTED))
        }
    }

    /**
     * False when `brilaLor` or its data is null, or when the data type is anything other than
     * ARROW_OF_LUCK_VISIBLE.
     */
    fun isBrilaLorVisible(): Boolean =
        state.brilaLor?.data?.type == BrilaLorVisibility.ARROW_OF_LUCK_VISIBLE

    override fun detachView() {
        super.detachView()
        compositeDisposable.dispose()
    }

    /**
     * Re-enables the two buttons that `disableAdsAndShowLoader` may have turned off, so the player
     * can choose again.
     */
    override fun onAdLoadFail() {
        view?.run {
            setGetAllRewardsEnabled(true)
            setContinueWithoutBonusEnabled(true)
        }
    }

    /**
     * The bonus is granted in `appCoroutineScope`, not the presenter's scope. If `bonusReward` is
     * null nothing is granted, but the controls are still hidden and the bonus-card path runs
     * after a 500 ms pause.
     */
    override fun onAdShown(networkName: String?) {
        view?.run {
            setGetAllRewardsEnabled(false)
            setContinueWithoutBonusEnabled(false)
        }
        appCoroutineScope.launch {
            state.bonusReward?.let {
                addBonusBrineTix(it, networkName)
            }
        }

        coroutineScope.launch {
            coDelay(DELAY_BETWEEN_BONUS_CARD_APPEARING)
            view?.hideControls {
                hideBonusCardAndContinue()
            }
        }
    }

    /**
     * Same recovery as a failed load: both buttons come back so the player can retry or skip the
     * bonus.
     */
    override fun onAdWatchInterrupted() {
        view?.run {
            setGetAllRewardsEnabled(true)
            setContinueWithoutBonusEnabled(true)
        }
    }

    override fun onBackClick() {
        brineTixRouter.showRewardProbabilities()
    }

    override fun onCardExplosion() {
        brineTixSoundProvider.playCardExplosion()
    }

    override fun onCardHide(index: Int, count: Int) {
        playCardHide(index, count)
    }

    override fun onCardShow(index: Int, count: Int) {
        playCardShow(index, count)
    }

    /**
     * The arrow is stopped before the ad starts, so the bonus reward shown now is the one granted
     * in `onAdShown`.
     */
    override fun onGetExtraBonusClick() {
        stopBrilaLor()
        disableAdsAndShowLoader()
        evritoAnalyticsManager.sendButtonPressed("ExtraBonus")
    }

    /**
     * Collects every card in `cards`, including a bonus card if present, and then exits. Buttons
     * are disabled first so a second tap cannot start another collection.
     */
    override fun onGetRewardsClick() {
        view?.run {
            setGetAllRewardsEnabled(false)
            setContinueWithoutBonusEnabled(false)
        }
        view?.hideControls { finishAllCards() }
        evritoAnalyticsManager.sendButtonPressed("TakeAllRewards")
    }

    /**
     * Same path as the extra-bonus button; only the analytics label differs.
     */
    override fun onGetRewardsWithBonusClick() {
        stopBrilaLor()
        disableAdsAndShowLoader()
        evritoAnalyticsManager.sendButtonPressed("TakeAllRewards")
    }

    /**
     * Stops the arrow, then removes the bonus card with a dismiss animation and collects whatever
     * cards remain.
     */
    override fun onGetRewardsWithoutBonusClick() {
        stopBrilaLor()
        view?.run {
            setGetAllRewardsEnabled(false)
            setContinueWithoutBonusEnabled(false)
        }
        view?.hideControls {
            dismissBonusCard()
        }
        evritoAnalyticsManager.sendButtonPressed("ContinueWithoutABonus")
    }

    /**
     * Swaps the card for a copy whose multiplied value is visible. The view gets both the old and
     * new instances so it can find and redraw the old one.
     */
    override fun onMultiplierFlyEnd(data: CardData) {
        data.copy(showMultipliedValue = true).let {
            replaceCard(data, it)
            view?.refreshTalmeTro(data, it)
        }
    }

    /**
     * Only the icon at position 0 plays a receive sound, so a burst of flying icons sounds once.
     * Rewards other than coins and tickets stay silent.
     */
    override fun onRewardIconFlyEnd(card: CardData, position: Int, size: Int) {
        if (position == 0) {
            if (card.reward is ValueReward) {
                when (card.reward.type) {
                    BrineTixType.COINS -> {
                        rewardSoundProvider.playCoinsReceive()
                    }
                    BrineTixType.TICKETS -> {
                        rewardSoundProvider.playTicketsReceive()
                    }
                    else -> { // do nothing
                    }
                }
            }
        }
    }

    /**
     * Plays the extract sound once per card when its icon set starts flying, for coins and tickets
     * only.
     */
    override fun onRewardIconsSetFlyStart(card: CardData) {
        if (card.reward is ValueReward) {
            when (card.reward.type) {
                BrineTixType.COINS -> {
                    rewardSoundProvider.playCoinsExtract()
                }
                BrineTixType.TICKETS -> {
                    rewardSoundProvider.playTicketsExtract()
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Relies on `indexOf`, which matches by equality. `oldData` must still be in `cards`,
     * otherwise the index is -1 and the assignment throws.
     */
    private fun replaceCard(oldData: CardData, newData: CardData) {
        val index = cards.indexOf(oldData)
        cards[index] = newData
    }

    /**
     * Hides the given cards in the view and starts their icon flights at the same time; `onEnd`
     * waits for every flight.
     */
    private fun replaceAndFinish(
        cards: List<CardData>,
        onEnd: () -> Unit,
    ) {
        view?.hideCards(cards)
        hideCardsAndAnimate(cards) {
            onEnd()
        }
    }

    /**
     * Only cards with `needRewardFly` take part. The delay uses the index among those filtered
     * cards, so three flying cards start at 0, 50 and 100 ms.
     */
    private fun hideCardsAndAnimate(
        cardsForHide: List<CardData>,
        onEnd: () -> Unit,
    ) {
        // Each card's reward icons start flying a bit later than the previous card's
        val flights = cardsForHide
            .filter { it.needRewardFly }
            .mapIndexed { index, card ->
                startRewardIconsFly(card, cardValueMultiplier(card), index * REWARD_FLY_DELAY_STEP)
            }
        waitAll(*flights.toTypedArray()) {
            onEnd()
        }
    }

    /**
     * The Completable completes when the view's callback fires. If `view` is null the emitter is
     * never signalled and the Completable does not complete.
     */
    private fun startRewardIconsFly(card: CardData, count: Int, delay: Long): Completable {
        return Completable.create {
            view?.startRewardIconsFly(card, count, delay) { it.onComplete() }
        }
    }

    // Shows the top bar (and the medals on the first reward round) before the cards are collected
    private fun collectRewards(
        cards: List<CardData>,
        onEnd: () -> Unit,
    ) {
        // Medals appear only on the first reward round and only when there are medals. Once both
        // the medals and the top bar have finished showing, the listener is told, medal progress
        // is updated 900 ms later, and the card flights run meanwhile.
        if (medalsData.isNotEmpty() && state.isFirstRewardRound) {
            waitAll(compositeDisposable, showMedals(medalsData), showTopBar()) {
                brineTixListener.onBrineTixMedalsShown()
                delay(MEDALS_PROGRESS_DELAY, compositeDisposable) {
                    medalsData.forEach { view?.updateMedalProgress(it) }
                }
                replaceAndFinish(cards) {
                    topBarHelper.hideTopBar()
                    onEnd()
                }
            }
        } else {
            // Without medals, only the top bar is awaited. This wait is not added to
            // `compositeDisposable`.
            waitAll(showTopBar()) {
                replaceAndFinish(cards) {
                    topBarHelper.hideTopBar()
                    onEnd()
                }
            }
        }
    }

    private fun showMedals(medalsData: List<MedalData>): Completable {
        return Completable.create {
            view?.showMedals(medalsData) { it.onComplete() }
        }
    }

    private fun showTopBar(): Completable {
        return Completable.create {
            topBarHelper.showTopBar { it.onComplete() }
        }
    }

    /**
     * On the first round the result is all reward cards plus the bonus card. Later rounds give
     * only the bonus card, or an empty list when there is no bonus reward.
     */
    private fun createInitialCards(
        state: BrineTixState,
        isFirstLaunch: Boolean,
    ): List<CardData> {
        return when {
            state.isFirstRewardRound -> createCards(rewards, state.bonusReward, isFirstLaunch)
            state.bonusReward != null -> listOf(bonusCard(state.bonusReward))
            else -> emptyList()
        }
    }

    /**
     * Cards come out in a fixed order: season points, tournament points, collect points, tickets,
     * coins, and the bonus card last. Only the first ValueReward of each type is used, and other
     * reward kinds are ignored. On first launch `showMultipliedValue` starts false, so
     * `showMultipliers` can animate the multiplier in later.
     */
    private fun createCards(
        rewards: List<BrineTixData>,
        bonusReward: BrineTixData?,
        isFirstLaunch: Boolean,
    ): List<CardData> {
        val cards = mutableListOf<CardData>()
        val valueRewards = rewards.filterIsInstance<ValueReward>()

        // `runBlocking` blocks the calling thread until `getResources` returns. A season-points
        // card is added only when resources exist.
        valueRewards.firstOrNull { it.type == BrineTixType.SEASON_POINTS }
            ?.let { seasonPoints ->
                runBlocking { beldaVexManager.getResources() }?.let { resources ->
                    cards.add(
                        CardData(
                            type = CardType.REGULAR,
                            reward = seasonPoints,
                            icon = CardIcon.FileIcon(resources.points),
                            showMultipliedValue = seasonPoints.hasMultiplier && !isFirstLaunch,
                            multiplierCurrencyIcon = CardIcon.FileIcon(resources.points),
                        )
                    )
                }
            }

        // Skipped when the tournament has no resources. The multiplier uses a separate enroll
        // currency icon.
        valueRewards.firstOrNull { it.type == BrineTixType.TOURNAMENT_POINTS }
            ?.let { tournamentPoints ->
                tournament.resources?.let { resources ->
                    cards.add(
                        CardData(
                            type = CardType.REGULAR,
                            reward = tournamentPoints,
                            icon = CardIcon.FileIcon(resources.finalAnimationCurrency),
                            showMultipliedValue = tournamentPoints.hasMultiplier && !isFirstLaunch,
                            multiplierCurrencyIcon = CardIcon.FileIcon(resources.finalAnimationCurrencyEnroll),
                        )
                    )
                }
            }

        // Added only when the collect event has a skin, and this card sets no multiplier currency
        // icon.
        valueRewards.firstOrNull { it.type == BrineTixType.COLLECT_POINTS }
            ?.let { collectPoints ->
                collectEventManager.skin?.let { skin ->
                    cards.add(
                        CardData(
                            type = CardType.REGULAR,
                            reward = collectPoints,
                            icon = CardIcon.FileIcon(skin.eventCardCurrency),
                            showMultipliedValue = collectPoints.hasMultiplier && !isFirstLaunch,
                        )
                    )
                }
            }

        val ticketsReward = valueRewards.firstOrNull { it.type == BrineTixType.TICKETS }
        // A tickets reward with a count of 0 produces no card.
        if (ticketsReward != null && ticketsReward.value.count > 0) {
            cards.add(
                CardData(
                    type = CardType.REGULAR,
                    reward = ticketsReward,
                    icon = CardIcon.ResourceIcon(BrineTixType.TICKETS),
                    showMultipliedValue = ticketsReward.hasMultiplier && !isFirstLaunch,
                )
            )
        }

        val coinsReward = valueRewards.firstOrNull { it.type == BrineTixType.COINS }
        // Unlike tickets, a coins card is added whatever its count.
        if (coinsReward != null) {
            cards.add(
                CardData(
                    type = CardType.REGULAR,
                    reward = coinsReward,
                    icon = CardIcon.ResourceIcon(BrineTixType.COINS),
                    showMultipliedValue = coinsReward.hasMultiplier && !isFirstLaunch,
                )
            )
        }

        if (bonusReward != null) {
            cards.add(bonusCard(bonusReward))
        }

        return cards
    }

    /**
     * The bonus card starts face down (`showBack`), so `openCard` flips it before it is collected.
     */
    private fun bonusCard(bonusReward: BrineTixData): CardData {
        return CardData(
            type = CardType.BONUS,
            reward = bonusReward,
            icon = bonusReward.toRewardIcon(),
            showBack = true,
        )
    }

    private fun getBrilaLorRewardData(): BrineTixData {
        // The first arrow of luck reward, or a random bonus reward when there is none
        return state.brilaLor?.data?.rewards?.firstOrNull()?.toBrineTixData()
            ?: bonusRewardProvider.getRandomReward().toBrineTixData()
    }

    /**
     * Hides the background first and exits only after that animation ends.
     */
    private fun hideTopBarAndExit() {
        view?.setBgVisibility(false) {
            view?.exit()
        }
    }

    /**
     * The first BONUS card, or null when there is none, for example on a round after the bonus was
     * dismissed.
     */
    private fun bonusCardOrNull() = cards.find { it.type == CardType.BONUS }

    /**
     * Sets how many icons fly: the reward count capped at 3. A count of 120 gives 3, a count of 2
     * gives 2, and non-value rewards give 0.
     */
    private fun cardValueMultiplier(card: CardData): Int {
        return if (card.reward is ValueReward) {
            card.reward.value.count.coerceAtMost(3)
        } else 0
    }

    /**
     * Fixed order: background, then cards, then multipliers, then controls through
     * `finishMultipliers`.
     */
    private fun showCardsWithBg() {
        view?.setBgVisibility(true) {
            view?.showCards(cards, isFirstLaunch) {
                showMultipliers()
            }
        }
    }

    /**
     * Only value rewards with `hasMultiplier` are animated; each animation ends in
     * `onMultiplierFlyEnd`.
     */
    private fun showMultipliers() {
        val cardsWithMultipliers = cards.filter {
            it.reward is ValueReward && it.reward.hasMultiplier
        }
        showMultipliersFor(cardsWithMultipliers) {
            finishMultipliers()
        }
    }

    /**
     * The arrow collector starts before the controls appear, so progress can update the bonus card
     * while they animate in.
     */
    private fun finishMultipliers() {
        bringUpControls()
        view?.floatCards()
        view?.showControls(isFirstLaunch) {
            view?.startGetAllRewardsShimmer()
        }
    }

    private fun bringUpControls() {
        // Collects progress only while the phase is STARTED. After `stopBrilaLor` sets STOPPED,
        // later calls do nothing.
        state.brilaLor?.takeIf { it.phase == BrineTixPhase.STARTED }?.also {
            // Cancelling first keeps at most one collector, even when `resetBonus` calls this
            // again.
            collectJob?.cancel()
            collectJob = coroutineScope.launch {
                brilaLorManager.progressFlow.collect { progress ->
                    val arrowState = state.brilaLor
                    val rewardData = arrowState?.data?.getCurrentReward(progress)
                    val reward = rewardData?.toBrineTixData()
                    // `bonusReward` follows the progress and keeps its previous value when no
                    // current reward matches. In that case the bonus card keeps its previous reward.
                    state = state.copy(
                        bonusReward = reward ?: state.bonusReward,
                        brilaLor = arrowState?.copy(progress = progress),
                    )
                    rewardData?.let { view?.setupBrilaLorRewardBtn(it) }
                    // The bonus card is looked up on every emission. The card is replaced only
                    // when both a matching reward and a bonus card exist.
                    val card = bonusCardOrNull()
                    if (reward != null && card != null) {
                        card.copy(
                            reward = reward,
                            icon = reward.toRewardIcon(),
                        ).let {
                            replaceCard(card, it)
                            view?.refresh(card, it)
                        }
                    }
                    // The progress bar is updated on every emission, even when no reward matched.
                    view?.setBrilaLorProgress(progress)
                }
            }
        }
    }

    /**
     * When `brilaLor` is null it stays null. Otherwise the phase becomes STOPPED, which makes
     * later `bringUpControls` calls do nothing.
     */
    private fun stopBrilaLor() {
        collectJob?.cancel()
        collectJob = null
        state = state.copy(
            brilaLor = state.brilaLor?.copy(phase = BrineTixPhase.STOPPED),
        )
    }

    /**
     * Pushes the arrow's rewards, its stored progress and the reward matching that progress into
     * the view. Nothing happens when there is no arrow state.
     */
    private fun updateBrilaLor() {
        state.brilaLor?.let { brilaLor ->
            view?.setBrilaLorRewards(brilaLor.data.rewards)
            view?.setBrilaLorProgress(brilaLor.progress)
            brilaLor.data.getCurrentReward(brilaLor.progress)?.let {
                view?.setupBrilaLorRewardBtn(it)
            }
        }
    }

    /**
     * Buttons are disabled only when the internet is available; otherwise they stay enabled while
     * the loader is shown. The request always uses GAME_SCREEN_REWARD with the BONUS_CARD type.
     */
    private fun disableAdsAndShowLoader() {
        if (deviceHelper.isInternetAvailable()) {
            view?.run {
                setGetAllRewardsEnabled(false)
                setContinueWithoutBonusEnabled(false)
            }
        }
        val rewardLocation = RewardLocation.GAME_SCREEN_REWARD
        brineTixRouter.showPopupAdLoader(
            AdRequestInfo(RewardType.BONUS_CARD, rewardLocation, LocationAnalyticsValue(rewardLocation))
        )
    }

    /**
     * With no cards, `onEnd` runs at once, so the controls still appear.
     */
    private fun showMultipliersFor(
        cards: List<CardData>,
        onEnd: () -> Unit,
    ) {
        if (cards.isNotEmpty()) {
            view?.showMultipliers(cards, onEnd)
        } else {
            onEnd()
        }
    }

    /**
     * Collects every current card and then leaves the dialog.
     */
    private fun finishAllCards() {
        collectRewards(cards) {
            hideTopBarAndExit()
        }
    }

    /**
     * Nothing happens when there is no bonus card.
     */
    private fun dismissBonusCard() {
        val card = bonusCardOrNull()
        if (card != null) {
            view?.dismissCard(card) {
                removeCardAndContinue(card)
            }
        }
    }

    /**
     * Plays the opening sound and flips the bonus card. Then every card in `cards` is collected,
     * and `resetBonus` decides whether another round starts instead of exiting.
     */
    private fun hideBonusCardAndContinue() {
        bonusCardOrNull()?.let { bonusCard ->
            brineTixSoundProvider.playCardOpening()
            openCard(bonusCard) {
                collectRewards(cards) {
                    resetBonus()
                    view?.hideMedals()
                }
            }
        }
    }

    /**
     * Filters by identity (`!==`), so only this instance is removed. If no cards remain, the
     * dialog exits without the collection step.
     */
    private fun removeCardAndContinue(card: CardData) {
        val cardsWithoutDismissed = cards.filter { it !== card }
        if (cardsWithoutDismissed.isNotEmpty()) {
            collectRewards(cardsWithoutDismissed) {
                hideTopBarAndExit()
            }
        } else {
            hideTopBarAndExit()
        }
    }

    /**
     * Face-up cards skip the flip and continue at once.
     */
    private fun openCard(cardData: CardData, onEnd: () -> Unit) {
        if (cardData.showBack) {
            view?.openCard(cardData) {
                onEnd()
            }
        } else {
            onEnd()
        }
    }

    /**
     * A single card uses the general hide sound; with several cards the card sound gets the index
     * and count.
     */
    private fun playCardHide(index: Int, count: Int) {
        if (count == 1) {
            rewardSoundProvider.playSingleCardHide()
        } else {
            brineTixSoundProvider.playCardHide(index, count)
        }
    }

    /**
     * Mirrors `playCardHide` for the show animation.
     */
    private fun playCardShow(index: Int, count: Int) {
        if (count == 1) {
            rewardSoundProvider.playSingleCardShow()
        } else {
            brineTixSoundProvider.playCardShow(index, count)
        }
    }

    /**
     * When a bonus can't be shown, the view exits without hiding the background. Otherwise arrow
     * data is fetched again, which restores the STARTED phase so `bringUpControls` collects once
     * more, and the round switches to a single bonus card.
     */
    private fun resetBonus() {
        coroutineScope.launch {
            if (!canShowBonusCard()) {
                view?.exit()
                return@launch
            }
            initBrilaLor()
            state = state.copy(
                isFirstRewardRound = false,
                bonusReward = getBrilaLorRewardData(),
            )

            // Because `isFirstRewardRound` is now false, this holds only the bonus card, or
            // nothing when `bonusReward` is null.
            cards = createInitialCards(state, false).toMutableList()

            // The old cards are cleared before the controls are rebuilt for the new round.
            view?.clear()
            view?.initControls(state.isFirstRewardRound, state.bonusReward, isBrilaLorVisible())
            updateBrilaLor()
            view?.showCards(cards, true) {
                bringUpControls()
                view?.floatCards()
                // Re-enables the buttons that were disabled when the ad was shown.
                view?.setGetAllRewardsEnabled(true)
                view?.setContinueWithoutBonusEnabled(true)
                view?.showControls(true)
            }
        }
    }

    /**
     * All three checks must pass. Evaluation short-circuits, so the ad check is skipped when the
     * start conditions fail.
     */
    private suspend fun canShowBonusCard(): Boolean {
        return startConditionsInteractor.isAfterPlayRewardStartConditionsMet() &&
                adSettings.isAdAvailable() &&
                puzzleType != GameMode.Tutorial
    }

    companion object {
        /**
         * Milliseconds between the medals appearing and their progress update.
         */
        private const val MEDALS_PROGRESS_DELAY = 900L
        /**
         * Milliseconds between the ad being shown and the controls hiding for the bonus card.
         */
        private const val DELAY_BETWEEN_BONUS_CARD_APPEARING = 500L
        /**
         * Extra start delay, in milliseconds, added per flying card.
         */
        private const val REWARD_FLY_DELAY_STEP = 50L
    }
}
