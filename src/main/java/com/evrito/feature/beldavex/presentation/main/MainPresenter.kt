/*
 * Drives a step-based reward screen that shows free and premium cards per step, a grand prize, and
 * a guided tutorial. The init coroutine loads data, resources, texts, tutorial and colors from
 * BeldaVexManager and builds one MainState, which the UI reads through uiState. The UI sends input
 * back through onEvent, and one-off actions (show rewards, dismiss, close, buy ticket) go out on
 * action. Claims set loading and disable claiming, suspend on the manager, then either mark the
 * card collected or roll back. A single cancellable job times tutorial steps, and two long-lived
 * collectors react to manager events and state changes.
 */
package com.evrito.feature.beldavex.presentation.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.rentania.mpuzzle.android.missions.ActionType
import app.analytics.AdPlacement
import beldavex.BeldaVexResources
import beldavex.BeldaVexTexts
import com.evrito.feature.beldavex.data.BeldaVexCard
import com.evrito.feature.beldavex.data.BeldaVexReward
import com.evrito.feature.beldavex.data.BeldaVexRewardType
import com.evrito.feature.beldavex.data.BeldaVexState
import com.evrito.feature.beldavex.data.GrandRewardStatus
import com.evrito.feature.beldavex.data.RewardType
import com.evrito.feature.beldavex.data.BeldaVexIcon
import com.evrito.feature.beldavex.presentation.notifications.PopupSide
import tutorial.BeldaVexTutorial
import tutorial.TutorialModel
import tutorial.TutorialTrigger
import app.di5.ViewModelCreator
import app.di4.MainComponent
import com.rentania.utils.AppContext
import reward.EmptyRewardA
import reward.EmptyRewardB
import audio.MusicManager2
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.jaldavo.sdk.internal.*

internal class MainPresenter(
	private val savedStateHandle: SavedStateHandle,
	internal val offersManager: BeldaVexManager,
	private val stringsProvider: HoursProvider,
	internal val notificationSound: MusicManager2
) : ViewModel() {

	companion object {}

	interface AssistedFactory : ViewModelCreator<MainPresenter> {
		override fun create(handle: SavedStateHandle): MainPresenter
	}

	// Every screen change goes through this flow, mostly via update, so concurrent coroutines do
	// not lose each other's edits; uiState is its read-only view.
	internal val state: MutableStateFlow<MainState> =
		MutableStateFlow(MainState())

	val uiState: StateFlow<MainState> = state.asStateFlow()

	// Created with no replay and no buffer, so an action emitted while nothing collects action is
	// dropped, and emit suspends until current collectors take it.
	internal val rewardEvents: MutableSharedFlow<GrandRewardAction> = MutableSharedFlow()

	// Holds the one pending tutorial-step timer; scheduleCurrentStepTimer, advanceTutorial and
	// dismissTutorial cancel it before doing anything else, so at most one timeout can fire.
	private var job: Job? = null

	val action: SharedFlow<GrandRewardAction> = rewardEvents.asSharedFlow()

	init {
		viewModelScope.launch {
			val mainScreen = offersManager.getBeldaVexData()
			val beldaVexResources = offersManager.getResources()
			val beldaVexStrings = offersManager.getLocalization()
			val tutorial = offersManager.getTutorialModel()
			val beldaVexConfig = offersManager.getColors()

			// If any of the five loads returns null, state keeps its initial MainState() and no
			// dialog-opened analytics is sent, but both subscriptions still start so close and
			// ticket flows keep working.
			if (mainScreen == null || beldaVexResources == null || beldaVexStrings == null || tutorial == null || beldaVexConfig == null) {
				subscribeToEvents()
				subscribeToFinish()
				return@launch
			}
			// Each step yields two cards, a free one and a premium one, both built by createCard
			// from the same resources and texts.
			val steps = mainScreen.steps.map {
				StepModel(
					index = it.index,
					freeCard = createCard(it.cards.free, beldaVexResources, beldaVexStrings),
					premiumCard = createCard(it.cards.premium, beldaVexResources, beldaVexStrings)
				)
			}

			val button = MainLocalization(
				headerTitle = beldaVexStrings.mainHeaderTitle,
				headerGoldenTicketTitle = beldaVexStrings.mainHeaderGoldenTicketTitle,
				sidePanBlockTitlePremium = beldaVexStrings.mainSidePanBlockTitlePremium,
				sidePanBlockTitleFree = beldaVexStrings.mainSidePanBlockTitleFree,
				grandPrizeTitle = beldaVexStrings.mainGrandPrizeTitle,
				grandPrizeDescriptionLockedNoGT = beldaVexStrings.mainGrandPrizeDescriptionLockedNoGT,
				grandPrizeDescriptionLockedWithGT = beldaVexStrings.mainGrandPrizeDescriptionLockedWithGT,
				grandPrizeDescriptionUnlocked = beldaVexStrings.mainGrandPrizeDescriptionUnlocked
			)

			// Arguments are positional, so their order must match the MainResources constructor
			// exactly; swapping two File-typed entries would compile and show the wrong image.
			val footerState = MainResources(
				beldaVexResources.mainCloseButton,
				beldaVexResources.mainInfoButton,
				beldaVexResources.mainBgPremium,
				beldaVexResources.mainBgFree,
				beldaVexResources.mainSidePanBgPremium,
				beldaVexResources.mainSidePanBgFree,
				beldaVexResources.mainSidePanTicketPremium,
				beldaVexResources.mainSidePanTicketFree,
				beldaVexResources.mainSidePanShine,
				beldaVexResources.mainHeaderBg,
				beldaVexResources.mainHeaderIcon,
				beldaVexResources.mainHeaderProgressBg,
				beldaVexResources.points,
				beldaVexResources.mainHeaderProgressDecorShine,
				beldaVexResources.mainHeaderProgressIndexBg,
				beldaVexResources.mainHeaderGoldenTicketBgPhone,
				beldaVexResources.mainHeaderGoldenTicketBgTablet,
				beldaVexResources.mainHeaderGoldenTicketDecor,
				beldaVexResources.mainHeaderGoldenTicketCheck,
				beldaVexResources.mainStepRewardBgPremiumPhone,
				beldaVexResources.mainStepRewardBgPremiumTablet,
				beldaVexResources.mainStepRewardBgFreePhone,
				beldaVexResources.mainStepRewardBgFreeTablet,
				beldaVexResources.mainStepRewardFgPremiumPhone,
				beldaVexResources.mainStepRewardFgPremiumTablet,
				beldaVexResources.mainStepRewardFgFreePhone,
				beldaVexResources.mainStepRewardFgFreeTablet,
				beldaVexResources.mainStepRewardLock,
				beldaVexResources.mainStepRewardCheck,
				beldaVexResources.mainStepHighlightPremium,
				beldaVexResources.mainStepHighlightFree,
				beldaVexResources.mainStepIndexBg,
				beldaVexResources.mainStepIndexBgZero,
				beldaVexResources.mainGrandPrizeBg,
				beldaVexResources.mainGrandPrizeFg,
				beldaVexResources.mainGrandPrizeIconLocked,
				beldaVexResources.mainGrandPrizeIconUnlocked,
				beldaVexResources.mainGrandPrizeTable,
				beldaVexResources.mainSeparator
			)
			val colors = MainColors(beldaVexConfig.separator)
			// The end date is stored as milliseconds, the form MainState keeps for endDate.
			val endData = mainScreen.endDate.timeInMillis
			val points = mainScreen.progress.points
			val stepIndex = mainScreen.progress.stepIndex
			val nextStepIndex = mainScreen.progress.nextStepIndex
			val stepTarget = mainScreen.progress.stepTarget
			val stepPoints = mainScreen.progress.stepPoints
			val stepProgress = mainScreen.progress.stepProgress
			val totalProgress = mainScreen.progress.totalProgress

			// The grand prize starts with its loaded status and not loading.
			val finalRewardButton = GrandRewardState(mainScreen.grandRewardStatus, false)

			// A full assignment rather than update, so every field not listed here, including any
			// tutorial targets already added, takes its MainState default.
			state.value =
				MainState(
					screenState = ScreenState.LOADED,
					endDate = endData,
					hasPremium = mainScreen.hasPremium,
					points = points,
					stepIndex = stepIndex,
					nextStepIndex = nextStepIndex,
					stepTarget = stepTarget,
					stepPoints = stepPoints,
					stepProgress = stepProgress,
					totalProgress = totalProgress,
					steps = steps,
					grandRewardState = finalRewardButton,
					tutorialModel = tutorial,
					l = button,
					r = footerState,
					colors = colors
				)

			// Must run after the LOADED state is set, because it reads tutorialModel back from
			// state.
			advanceTutorial(true)

			// The screen must be opened with an AdPlacement saved under "from"; if it is missing,
			// !! throws inside this coroutine.
			offersManager.sendDialogOpened(
				dialogName = "BeldaVexMain",
				from = savedStateHandle.get<AdPlacement>("from")!!
			)

			// Tutorial view analytics is sent only when the loaded tutorial is enabled.
			if (tutorial.isTutorialEnabled) {
				offersManager.sentTutorialAnalytics(BeldaVexTutorial.VIEW)
			}
			// Subscriptions start only after the state is LOADED, so refreshes and closes act on
			// filled-in steps.
			subscribeToEvents()
			subscribeToFinish()
		}
	}

	fun onEvent(event: MainScreenEvent) {
		when (event) {
			is MainScreenEvent.OnCardClick -> {
				// Locked or already collected cards only show an info popup; only an AVAILABLE
				// card starts a claim.
				when (event.card.status) {
					GrandRewardStatus.NOT_AVAILABLE,
					GrandRewardStatus.COLLECTED -> showNotification(event)

					GrandRewardStatus.AVAILABLE -> {
						claimReward(step = event.step, isPremium = event.isPremium, card = event.card)
					}
				}
			}

			is MainScreenEvent.OnRewardClaimClick -> {
				// The explicit claim button claims without checking the card's status first.
				claimReward(step = event.step, isPremium = event.isPremium, card = event.card)
			}

			// The info button is passed on to the screen as a Retry action.
			MainScreenEvent.OnInfoClick -> {
				viewModelScope.launch { rewardEvents.emit(GrandRewardAction.Retry) }
			}

			// Skip and Help both open the ticket purchase and differ only in the placement
			// reported.
			MainScreenEvent.OnSkipClick -> {
				viewModelScope.launch {
					rewardEvents.emit(
						GrandRewardAction.ShowBuyTicket(
							AdPlacement.SEASON_PASS_TICKET_PURCHASE
						)
					)
				}
			}

			// Showing the screen emits Close with isActionAccepted left false.
			MainScreenEvent.OnScreenShown -> {
				hideFinishPopup()
			}

			MainScreenEvent.OnHelpClick -> {
				viewModelScope.launch {
					rewardEvents.emit(
						GrandRewardAction.ShowBuyTicket(
							AdPlacement.SEASON_PASS_TICKET_ICON
						)
					)
				}
			}

			// OnRefresh and OnRetryClick both move the tutorial forward one step; the step timer
			// posts OnRefresh for the same effect.
			MainScreenEvent.OnRefresh -> onTutorialNext()
			is MainScreenEvent.OnRetryClick -> onTutorialSkip()
			MainScreenEvent.OnTutorialSkip -> {
				// The tutorial skip acts on the grand prize: a locked prize without premium opens
				// the purchase, a locked prize with premium does nothing, and an available one is
				// claimed.
				when (uiState.value.grandRewardState.status) {
					GrandRewardStatus.NOT_AVAILABLE -> {
						if (!uiState.value.hasPremium) {
							viewModelScope.launch {
								rewardEvents.emit(
									GrandRewardAction.ShowBuyTicket(
										AdPlacement.SEASON_PASS_FINAL_REWARD
									)
								)
							}
						}
					}

					GrandRewardStatus.AVAILABLE -> {
						claimGrandReward()
					}

					GrandRewardStatus.COLLECTED -> {}
				}
			}

			// Claims the grand prize with no status check.
			MainScreenEvent.OnTutorialNext -> claimGrandReward()

			is MainScreenEvent.OnScreenHidden -> {
				viewModelScope.launch {
					state.update { it.copy(notificationModel = null) }
				}
			}

			is MainScreenEvent.OnAddedTutorialTarget -> {
				// Runs in the application scope; targets are keyed by target.key, so adding a key
				// again replaces the earlier target.
				applicationScope().launch {
					state.update {
						it.copy(
							tutorialModel = it.tutorialModel.copy(
								allTargets = it.tutorialModel.allTargets + (event.target.key to event.target)
							)
						)
					}
				}
			}

			is MainScreenEvent.OnSendDialogClosed -> {
				offersManager.sendDialogClosed("BeldaVexMain", event.isContinue)
			}

			MainScreenEvent.OnCloseClick -> {
				// Only isTutorialFinished is reset; isTutorialEnabled, steps and currentStepIndex
				// stay as they are.
				state.update {
					it.copy(tutorialModel = it.tutorialModel.copy(isTutorialFinished = false))
				}
			}

			MainScreenEvent.OnBackClick -> {
				viewModelScope.launch {
					// Back closes the screen only when the manager reports FINISH; in any other
					// state this handler emits nothing.
					if (offersManager.getState() == BeldaVexState.FINISH) {
						rewardEvents.emit(GrandRewardAction.Close())
					}
				}
			}
		}
	}

	// Claims the grand prize while claiming stays disabled; a null result from collectGrandReward
	// counts as failure, so loading is cleared, claiming re-enabled and Dismiss emitted instead of
	// rewards.
	private fun claimGrandReward(){
		viewModelScope.launch {
			state.update {
				it.copy(
					grandRewardState = it.grandRewardState.copy(isLoading = true),
					isClaimEnabled = false,
				)
			}
			val rewards = offersManager.collectGrandReward()
			// On success the status becomes COLLECTED before ShowRewards goes out, so the screen
			// already shows the prize as taken.
			if (rewards != null) {
				state.update {
					it.copy(
						grandRewardState = it.grandRewardState.copy(status = GrandRewardStatus.COLLECTED),
						isClaimEnabled = true,
					)
				}
				rewardEvents.emit(GrandRewardAction.ShowRewards(rewards, EmptyRewardB()))
			} else {
				state.update {
					it.copy(
						grandRewardState = it.grandRewardState.copy(isLoading = false),
						isClaimEnabled = true,
					)
				}
				rewardEvents.emit(GrandRewardAction.Dismiss)
			}
		}

	}


	// Claims one card, identified by step index and the premium flag, following the same disable,
	// collect, then confirm-or-roll-back order as the grand prize.
	private fun claimReward(step: Int, isPremium: Boolean, card: StepRewardCard) {
		viewModelScope.launch {
			updateStepLoading(step, isPremium, true)

			state.update {
				it.copy(isClaimEnabled = false)
			}

			val rewards = offersManager.collect(step, isPremium)

			if (rewards != null) {
				markStepCollected(step, isPremium)
				state.update {
					it.copy(isClaimEnabled = true)
				}
				// Chest cards report their rewards with EmptyRewardB as the source, every other
				// card with EmptyRewardA.
				val source = if (card.type.isChest()) {
					EmptyRewardB()
				} else {
					EmptyRewardA()
				}
				rewardEvents.emit(
					GrandRewardAction.ShowRewards(rewards, source)
				)
			} else {
				// On failure only the loading flag is undone; the card keeps its earlier status.
				updateStepLoading(step, isPremium, false)
				state.update {
					it.copy(isClaimEnabled = true)
				}
				rewardEvents.emit(GrandRewardAction.Dismiss)
			}
		}
	}

	// Collects manager events for as long as viewModelScope lives; a Dismissed event refreshes
	// premium data and a Skipped event hands out ticket rewards.
	private fun subscribeToEvents() {

		viewModelScope.launch {
			offersManager.getEvent().collect { event ->
				when (event) {
					is tutorial.TutorialEvent.Dismissed -> refreshPremiumState()
					is tutorial.TutorialEvent.Skipped -> {
						// Runs in its own coroutine, so fetching and emitting rewards does not
						// hold up the event collector.
						viewModelScope.launch {
							val rewards = offersManager.getBuyTicketRewards()
							// A null result does nothing; an empty list shows no rewards but is
							// still reported as claimed.
							if (rewards != null) {
								if (rewards.isNotEmpty()) {
									rewardEvents.emit(GrandRewardAction.ShowRewards(rewards, EmptyRewardA()))
								}
								offersManager.onTicketRewardsClaimed()
							}
						}
					}

					else -> {}
				}
			}
		}
	}

	// Refreshes only hasPremium, each premium card's status and the grand prize status; free
	// cards, progress and points keep their values, and a null reload changes nothing.
	private suspend fun refreshPremiumState() {
		val data = offersManager.getBeldaVexData() ?: return
		// data.steps is indexed by each step's index, so every index must be a valid position in
		// the reloaded list, or this throws.
		state.update { state ->
			state.copy(
				hasPremium = data.hasPremium,
				steps = state.steps.map { step ->
					step.copy(
						premiumCard = step.premiumCard.copy(
							status = data.steps[step.index].cards.premium.status,
						)
					)
				},
				grandRewardState = state.grandRewardState.copy(status = data.grandRewardStatus)
			)
		}
	}

	// Emits Close carrying whether the user accepted; callers here never pass true.
	internal fun hideFinishPopup(isActionAccepted: Boolean = false) {
		viewModelScope.launch {
			rewardEvents.emit(GrandRewardAction.Close(isActionAccepted))
		}
	}

	// Builds a card from loaded data; an icon key missing from cardIcon still yields a card, with
	// File("") as its icon, and every card starts not loading.
	private fun createCard(
		resolveKey: BeldaVexCard,
		beldaVexResources: BeldaVexResources,
		beldaVexStrings: BeldaVexTexts,
	): StepRewardCard {
		val fileFromPrefs =
			beldaVexResources.cardIcon[resolveKey.icon] ?: File("")
		return StepRewardCard(
			type = resolveKey.type,
			icon = fileFromPrefs,
			text = cardTitle(resolveKey, beldaVexStrings),
			status = resolveKey.status,
			isLoading = false,
			rewards = resolveKey.rewards
		)
	}

	private fun subscribeToFinish() {

		viewModelScope.launch {
			// Inside this lambda state is the BeldaVexState value, which shadows the MainState
			// flow field.
			offersManager.getStateFlow().collect { state ->
				when (state) {
					// FINISH closes the screen only when isExpired returns true; FINISH_CONFIRM
					// always closes it.
					BeldaVexState.FINISH -> {
						val shouldClose = offersManager.isExpired()
						if (shouldClose) {
							hideFinishPopup()
						}

					}

					BeldaVexState.FINISH_CONFIRM -> {
						hideFinishPopup()
					}

					else -> {}
				}
			}
		}
	}

	// The app-wide coroutine scope, as other app classes take it from MainComponent.
	private fun applicationScope() = (AppContext.getInstance().appContext as MainComponent).provideAppCoroutineScope

	fun getSavedStateHandle(): SavedStateHandle {
		return savedStateHandle
	}

	// Coins and magnets show their raw value; a multiplier appends the hours text, so value "2"
	// with hours "h" gives "2h"; any type not listed gets an "x" prefix, so "3" becomes "x3".
	private fun cardTitle(
		card: BeldaVexCard,
		beldaVexStrings: BeldaVexTexts,
	): String {
		return when (card.type) {
			RewardType.COINS,
			RewardType.MAGNETS -> card.value

			RewardType.MULTIPLIER -> "${card.value}${stringsProvider.hours}"

			RewardType.PRODUCT,
			RewardType.AD_REWARDED_PRODUCT,
			RewardType.RANDOM_PRODUCT -> beldaVexStrings.cardTextProduct

			RewardType.SOUND -> beldaVexStrings.cardTextSound

			RewardType.AVATAR -> beldaVexStrings.cardTextAvatar

			RewardType.BACKGROUND -> beldaVexStrings.cardTextBackground

			RewardType.AVATAR_FRAME -> beldaVexStrings.cardTextAvatarFrame

			RewardType.AVATAR_AND_FRAME -> beldaVexStrings.cardTextAvatarAndFrame

			RewardType.IMAGE -> beldaVexStrings.cardTextImage

			else -> "x${card.value}"
		}
	}

	private fun scheduleCurrentStepTimer(timeoutMs: Long) {
		// Cancels any pending timer first, so only the newest step's timeout can fire.
		job?.cancel()
		job = viewModelScope.launch {
			delay(timeoutMs)
			// When the step's time runs out, the tutorial moves on by itself
			onEvent(MainScreenEvent.OnRefresh)
		}
	}

	// Starting goes to step 0, otherwise to the current index plus one; with 3 steps and current
	// index 2, next is 3, which is not below 3, so the tutorial is dismissed. An empty step list
	// is dismissed right at start, and a disabled tutorial only cancels the timer.
	private fun advanceTutorial(fromStart: Boolean = false) {
		job?.cancel()
		if (state.value.tutorialModel.isTutorialEnabled) {
			val model = state.value.tutorialModel
			val next = if (!fromStart) model.currentStepIndex + 1 else 0

			if (next >= model.steps.size) {
				dismissTutorial()
				return
			}

			state.update {
				it.copy(
					tutorialModel = it.tutorialModel.copy(
						currentStepIndex = next
					)
				)
			}
			// Reads the model back after the update, so the timer is set for the new step, not the
			// old one.
			applyTutorialTimer(state.value.tutorialModel)
		}
	}
	// Applies transform to the free or premium card of the step whose index equals step; other
	// steps and the other side are kept, and an unknown index changes nothing.
	private fun updateSteps(
		step: Int,
		isPremium: Boolean,
		transform: (StepRewardCard) -> StepRewardCard
	) {
		state.update { state ->
			state.copy(
				steps = state.steps.map {
					if (it.index == step) {
						if (isPremium) {
							it.copy(premiumCard = transform(it.premiumCard))
						} else {
							it.copy(freeCard = transform(it.freeCard))
						}
					} else it
				}
			)
		}
	}

	private fun markStepCollected(step: Int, isPremium: Boolean) {
		updateSteps(step, isPremium) {
			it.copy(status = GrandRewardStatus.COLLECTED)
		}
	}

	private fun updateStepLoading(step: Int, isPremium: Boolean, loading: Boolean) {
		updateSteps(step, isPremium) {
			it.copy(isLoading = loading)
		}
	}

	private fun applyTutorialTimer(tutorialModel: TutorialModel) {
		// With no current step, no timer is set; only ClickOrTimeout steps get one, and other
		// triggers advance only through events.
		val step = tutorialModel.currentStep ?: return
		when (val timer = step.trigger) {
			is TutorialTrigger.ClickOrTimeout -> {
				scheduleCurrentStepTimer(
					timer.durationMs
				)
			}
		}
	}

	private fun getCardAsFile(
		reward: BeldaVexReward,
		resources: BeldaVexResources?,
	): File? {
         // Only coins, magnets, images and random products look up an icon, by the type's id in
         // notificationIcons; every other type, or null resources, gives no icon.
         return when (reward.type) {
			BeldaVexRewardType.COINS,
			BeldaVexRewardType.MAGNETS,
			BeldaVexRewardType.IMAGE,
			BeldaVexRewardType.RANDOM_PRODUCT -> {
				resources?.notificationIcons?.get(reward.type.id)
			}

			else -> null
		}
	}

	private fun rewardLabel(
		reward: BeldaVexReward,
		localization: BeldaVexTexts,
	): String {
		// The when has no else, so a new BeldaVexRewardType must get its own branch; multipliers
		// show their raw value here, unlike cardTitle.
		return when (reward.type) {
			BeldaVexRewardType.COINS,
			BeldaVexRewardType.MAGNETS,
			BeldaVexRewardType.MULTIPLIER -> reward.value

			BeldaVexRewardType.PRODUCT,
			BeldaVexRewardType.AD_REWARDED_PRODUCT,
			BeldaVexRewardType.RANDOM_PRODUCT -> localization.cardTextProduct

			BeldaVexRewardType.SOUND -> localization.cardTextSound
			BeldaVexRewardType.AVATAR -> localization.cardTextAvatar
			BeldaVexRewardType.AVATAR_FRAME -> localization.cardTextAvatarFrame
			BeldaVexRewardType.IMAGE -> localization.cardTextImage
			BeldaVexRewardType.BACKGROUND -> localization.cardTextBackground
		}
	}

	// Turns the tutorial off for good on this screen: the timer is cancelled, steps are emptied
	// and the index is reset to 0.
	internal fun dismissTutorial() {
		job?.cancel()
		state.value.tutorialModel.steps
		state.update {
			it.copy(
				tutorialModel = it.tutorialModel.copy(
					isTutorialFinished = true,
					isTutorialEnabled = false,
					steps = emptyList(),
					currentStepIndex = 0
				)
			)
		}
		// Persisting the dismissal outlives this screen, so it runs outside the view model scope
		applicationScope().launch {
			offersManager.onTutorialStep2Finished()
		}
	}

	private fun onTutorialSkip() {
		advanceTutorial()
	}

	private fun onTutorialNext() {
		advanceTutorial()
	}

	// The popup always opens above the card, and the sound plays only after the model is in state.
	private fun showNotification(event: MainScreenEvent.OnCardClick) {
		viewModelScope.launch {
			// Without anchor bounds there is nothing to place the popup against, so no popup is shown.
			val anchorFrame = event.anchorBounds ?: return@launch
			val title = titleFor(event)
			val rewards = rewardsFor(event)
			val model = NotificationModel(
				bounds = anchorFrame,
				side = PopupSide.Top,
				title = title,
				rewards = rewards
			)
			state.update { it.copy(notificationModel = model,) }
			notificationSound.playDefaultPopup()
		}
	}

	// Only a chest card produces entries, one per reward, and only when resources loaded; any
	// other card gives an empty list. Localization must then be present, or !! throws.
	internal suspend fun rewardsFor(event: MainScreenEvent.OnCardClick): List<BeldaVexIcon> {
		val resources = offersManager.getResources()
		val localization = offersManager.getLocalization()
		val result = mutableListOf<BeldaVexIcon>()
		if (event.card.type.isChest() && resources != null){
			event.card.rewards.forEach { reward ->
				result.add(
					BeldaVexIcon(
						icon = getCardAsFile(
							reward = reward,
							resources = resources,
						),
						value = rewardLabel(reward, localization!!)
					)
				)
			}
		}
		return result
	}

	// A collected card says the reward has ended, a premium card without premium says it is paid,
	// and any other case is named by card type; localization must be present, or !! throws.
	internal suspend fun titleFor(event: MainScreenEvent.OnCardClick): String {
		val localizations = offersManager.getLocalization()!!
		val notificationTitle =
			if (event.card.status == GrandRewardStatus.COLLECTED) localizations.notificationRewardEnded
			else {
				if (event.isPremium) {
					if (!uiState.value.hasPremium) {
						localizations.notificationPaid
					} else {
						eventTitle(event, localizations)
					}
				} else {
					eventTitle(event, localizations)
				}
			}
		return notificationTitle
	}

	private fun eventTitle(
		event: MainScreenEvent.OnCardClick,
		localizations: BeldaVexTexts,
	) = when (event.card.type) {
		RewardType.PRODUCT,
		RewardType.RANDOM_PRODUCT -> localizations.notificationRewardBundle

		RewardType.SOUND -> localizations.notificationRewardMelody
		RewardType.AVATAR,
		RewardType.AVATAR_AND_FRAME -> localizations.notificationRewardAvatar

		RewardType.AVATAR_FRAME -> localizations.notificationRewardFrame
		RewardType.IMAGE -> localizations.notificationRewardPicture
		RewardType.BACKGROUND -> localizations.notificationRewardBackground
		else -> localizations.notificationFree
	}

}
