package com.jaldavo.sdk.internal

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
import tutorial.TutorialModel

internal class BeldaVexViewModel(
	private val savedStateHandle: SavedStateHandle,
	private val beldaVexManager: BeldaVexManager,
	private val stringsProvider: HoursSource,
	private val musicManager: MusicManager
) : ViewModel() {

	companion object {}

	private val mutableUiState: MutableStateFlow<MainScreenState> =
		MutableStateFlow(MainScreenState())

	val uiState: StateFlow<MainScreenState> = mutableUiState.asStateFlow()

	/**
	 * With no replay, an effect emitted while nothing is collecting is lost. With a collector,
	 * emit suspends until the collector takes it.
	 */
	private val mutableEffects: MutableSharedFlow<ScreenCommand> = MutableSharedFlow()

	private var job: Job? = null

	val effects: SharedFlow<ScreenCommand> = mutableEffects.asSharedFlow()

	init {
		viewModelScope.launch {
			val mainScreen = beldaVexManager.getBeldaVexData()
			val beldaVexResources = beldaVexManager.getResources()
			val beldaVexStrings = beldaVexManager.getLocalization()
			val tutorial = beldaVexManager.getTutorialModel()
			val beldaVexConfig = beldaVexManager.getConfig()

			// If any of the five loads is null, the state stays at its default, not LOADED, and no
			// tutorial starts. Event and finish subscriptions still run, so back and close
			// handling keep working.
			if (mainScreen == null || beldaVexResources == null || beldaVexStrings == null || tutorial == null || beldaVexConfig == null) {
				subscribeToEvents()
				subscribeToFinish()
				return@launch
			}
			val steps = mainScreen.getSteps().map {
				StepItem(
					stepIndex = it.getIndex(),
					freeCard = createCard(it.getCards().getFree(), beldaVexResources, beldaVexStrings),
					premiumCard = createCard(it.getCards().getPremium(), beldaVexResources, beldaVexStrings)
				)
			}

			val button = SidePanState(
				headerTitle = beldaVexStrings.getHeaderTitle(),
				goldenTicketTitle = beldaVexStrings.getHeaderGoldenTicketTitle(),
				premiumTitle = beldaVexStrings.getSidePanBlockTitlePremium(),
				freeTitle = beldaVexStrings.getSidePanBlockTitleFree(),
				headerDescription = beldaVexStrings.getGTPurchaseSuccessItemTitle(),
				buttonText = beldaVexStrings.getButtonBuyGT(),
				finalRewardButtonText = beldaVexStrings.getButtonClaimGT(),
				finalRewardDescription = beldaVexStrings.getGrandPrizeDescriptionUnlocked()
			)

			val footerState = SidePanImages(
				beldaVexResources.getMainHeaderBg(),
				beldaVexResources.getMainHeaderGoldenTicketBgPhone(),
				beldaVexResources.getMainHeaderGoldenTicketBgTablet(),
				beldaVexResources.getMainHeaderGoldenTicketDecor(),
				beldaVexResources.getMainHeaderGoldenTicketCheck(),
				beldaVexResources.getMainSidePanBgFree(),
				beldaVexResources.getMainSidePanBgPremium(),
				beldaVexResources.getMainSidePanShine(),
				beldaVexResources.getMainSidePanTicketFree(),
				beldaVexResources.getMainSidePanTicketPremium(),
				beldaVexResources.getMainStepHighlightFree(),
				beldaVexResources.getMainStepHighlightPremium(),
				beldaVexResources.getMainStepIndexBg(),
				beldaVexResources.getMainStepIndexBgZero(),
				beldaVexResources.getMainGrandPrizeBg(),
				beldaVexResources.getMainGrandPrizeFg(),
				beldaVexResources.getMainGrandPrizeIconLocked(),
				beldaVexResources.getMainStepRewardLock(),
				beldaVexResources.getMainStepRewardBgPremiumPhone(),
				beldaVexResources.getMainStepRewardBgFreePhone(),
				beldaVexResources.getMainStepRewardFgFreePhone(),
				beldaVexResources.getMainGrandPrizeIconUnlocked(),
				beldaVexResources.getMainSeparator(),
				beldaVexResources.getMainCloseButton(),
				beldaVexResources.getMainStepRewardBgPremiumTablet(),
				beldaVexResources.getMainStepRewardBgFreeTablet(),
				beldaVexResources.getMainStepRewardFgFreeTablet(),
				beldaVexResources.getMainStepRewardFgPremiumPhone(),
				beldaVexResources.getMainStepRewardFgPremiumTablet(),
				beldaVexResources.getMainStepProgressBg(),
				beldaVexResources.getMainStepProgressFill(),
				beldaVexResources.getMainStepProgressFillPremium(),
				beldaVexResources.getMainStepCheck(),
				beldaVexResources.getMainHeaderTimerBg(),
				beldaVexResources.getMainHeaderTimerIcon(),
				beldaVexResources.getMainHeaderPointsBg(),
				beldaVexResources.getMainHeaderPointsIcon(),
				beldaVexResources.getMainHeaderInfoButton(),
				beldaVexResources.getMainBackground()
			)
			val colors = FooterState(beldaVexConfig.color)
			val endData = mainScreen.endDate.timeInMillis
			val points = mainScreen.stepState.getPoints()
			val stepIndex = mainScreen.stepState.getStepIndex()
			val nextStepIndex = mainScreen.stepState.getNextStepIndex()
			val stepTarget = mainScreen.stepState.getStepTarget()
			val stepPoints = mainScreen.stepState.getStepPoints()
			val stepProgress = mainScreen.stepState.getStepProgress()
			val totalProgress = mainScreen.stepState.getTotalProgress()

			val finalRewardButton = GrandRewardState(mainScreen.cardState, false)

			mutableUiState.value =
				MainScreenState(
					screenState = LoadState.LOADED,
					endDate = endData,
					hasPremium = mainScreen.isHasPremium(),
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
					buttonState = button,
					footerState = footerState,
					colors = colors
				)

			// Must run after the LOADED state is set, because it reads tutorialModel back from
			// mutableUiState.
			advanceTutorial(true)

			beldaVexManager.saveState(
				screenName = "BeldaVexMain",
				entryPoint = savedStateHandle.get<PuzzleType>("from")!!
			)

			if (tutorial.isTutorialEnabled) {
				beldaVexManager.startTutorial(type = ActionType.VIEW)
			}
			subscribeToEvents()
			subscribeToFinish()
		}
	}

	fun onEvent(event: TutorialEvent) {
		when (event) {
			is TutorialEvent.OnCardClick -> {
				when (event.card.status) {
					// Locked and collected cards only show an info notification; only AVAILABLE
					// triggers a claim.
					CollectionStatus.NOT_AVAILABLE,
					CollectionStatus.COLLECTED -> showNotification(event)

					CollectionStatus.AVAILABLE -> {
						claimReward(step = event.step, isPremium = event.isPremium, card = event.card)
					}
				}
			}

			is TutorialEvent.OnRewardClaimClick -> {
				// Claims without checking the card status.
				claimReward(step = event.step, isPremium = event.isPremium, card = event.card)
			}

			TutorialEvent.OnTutorialStart -> {
				viewModelScope.launch { mutableEffects.emit(ScreenCommand.Done) }
			}

			TutorialEvent.OnTutorialFinished -> {
				viewModelScope.launch {
					mutableEffects.emit(
						ScreenCommand.ShowBuyTicket(
							PuzzleType.SEASON_PASS_TICKET_PURCHASE
						)
					)
				}
			}

			TutorialEvent.OnPreviousStep -> {
				close()
			}

			TutorialEvent.OnRetry -> {
				viewModelScope.launch {
					mutableEffects.emit(
						ScreenCommand.ShowBuyTicket(
							PuzzleType.SEASON_PASS_TICKET_ICON
						)
					)
				}
			}

			TutorialEvent.OnNext -> onTutorialNext()
			is TutorialEvent.OnSkip -> onTutorialSkip()
			TutorialEvent.OnDismiss -> {
				// A locked grand reward offers the ticket purchase only to users without premium.
				// An available one is claimed. A collected one is ignored.
				when (uiState.value.grandRewardState.status) {
					CollectionStatus.NOT_AVAILABLE -> {
						if (!uiState.value.hasPremium) {
							viewModelScope.launch {
								mutableEffects.emit(
									ScreenCommand.ShowBuyTicket(
										PuzzleType.SEASON_PASS_FINAL_REWARD
									)
								)
							}
						}
					}

					CollectionStatus.AVAILABLE -> {
						claimGrandReward()
					}

					CollectionStatus.COLLECTED -> {}
				}
			}

			TutorialEvent.OnGrandRewardClaimClick -> claimGrandReward()

			is TutorialEvent.OnNotificationClick -> {
				viewModelScope.launch {
					mutableUiState.update { it.copy(notificationModel = null) }
				}
			}

			is TutorialEvent.OnTargetPositioned -> {
				// The target map is keyed by id, so a later position for the same target replaces
				// the earlier one. It runs in the application scope, so the update is not
				// cancelled with this view model.
				applicationScope().launch {
					mutableUiState.update {
						it.copy(
							tutorialModel = it.tutorialModel.copy(
								allTargets = it.tutorialModel.allTargets + (event.target.id to event.target)
							)
						)
					}
				}
			}

			is TutorialEvent.OnTrackAction -> {
				beldaVexManager.trackScreenEvent("BeldaVexMain", event.action)
			}

			TutorialEvent.OnTutorialReset -> {
				mutableUiState.update {
					it.copy(tutorialModel = it.tutorialModel.copy(isTutorialFinished = false))
				}
			}

			TutorialEvent.OnBackListener -> {
				viewModelScope.launch {
					// Back closes the screen only once the stage is FINISH; otherwise it is
					// ignored.
					if (beldaVexManager.getGameStage() == GameStage.FINISH) {
						mutableEffects.emit(ScreenCommand.Close())
					}
				}
			}
		}
	}

	private fun claimGrandReward(){
		viewModelScope.launch {
			// The claim button stays disabled while the suspend call runs, so a second tap cannot
			// start a parallel claim.
			mutableUiState.update {
				it.copy(
					grandRewardState = it.grandRewardState.copy(isLoading = true),
					isClaimEnabled = false,
				)
			}
			val rewards = beldaVexManager.claimGrandReward()
			if (rewards != null) {
				mutableUiState.update {
					it.copy(
						grandRewardState = it.grandRewardState.copy(status = CollectionStatus.COLLECTED),
						isClaimEnabled = true,
					)
				}
				mutableEffects.emit(ScreenCommand.ShowRewards(rewards, DetailedRewardsMode()))
			} else {
				mutableUiState.update {
					it.copy(
						grandRewardState = it.grandRewardState.copy(isLoading = false),
						isClaimEnabled = true,
					)
				}
				mutableEffects.emit(ScreenCommand.Idle)
			}
		}

	}


	private fun claimReward(step: Int, isPremium: Boolean, card: CardState) {
		viewModelScope.launch {
			// The loading flag is set only on the clicked side (free or premium) of this step.
			updateStepLoading(step, isPremium, true)

			mutableUiState.update {
				it.copy(isClaimEnabled = false)
			}

			val rewards = beldaVexManager.claimReward(step, isPremium)

			if (rewards != null) {
				markStepCollected(step, isPremium)
				mutableUiState.update {
					it.copy(isClaimEnabled = true)
				}
				// Bundle cards show the detailed rewards view; single rewards use the compact one.
				val source = if (card.type.isBundle) {
					DetailedRewardsMode()
				} else {
					CompactRewardsMode()
				}
				mutableEffects.emit(
					ScreenCommand.ShowRewards(rewards, source)
				)
			} else {
				updateStepLoading(step, isPremium, false)
				mutableUiState.update {
					it.copy(isClaimEnabled = true)
				}
				mutableEffects.emit(ScreenCommand.Idle)
			}
		}
	}

	private fun subscribeToEvents() {

		viewModelScope.launch {
			beldaVexManager.getEvent().collect { event ->
				when (event) {
					is ApiEvent.Loaded -> refreshPremiumState()
					is ApiEvent.Failed -> {
						// Rewards are shown only when the list is non-empty. refresh runs for any
						// non-null result, including an empty one.
						viewModelScope.launch {
							val rewards = beldaVexManager.getRewards()
							if (rewards != null) {
								if (rewards.isNotEmpty()) {
									mutableEffects.emit(ScreenCommand.ShowRewards(rewards, CompactRewardsMode()))
								}
								beldaVexManager.refresh()
							}
						}
					}

					else -> {}
				}
			}
		}
	}

	private suspend fun refreshPremiumState() {
		val data = beldaVexManager.getBeldaVexData() ?: return
		// Only premium card statuses, premium ownership and the grand reward status are refreshed;
		// free cards keep their loaded status. step.stepIndex is used as a position in the fresh
		// step list, so indexes must match list positions.
		mutableUiState.update { state ->
			state.copy(
				hasPremium = data.isHasPremium(),
				steps = state.steps.map { step ->
					step.copy(
						premiumCard = step.premiumCard.copy(
							status = data.getSteps()[step.stepIndex].getCards().getPremium().getStatus(),
						)
					)
				},
				grandRewardState = state.grandRewardState.copy(status = data.cardState)
			)
		}
	}

	private fun close(isActionAccepted: Boolean = false) {
		viewModelScope.launch {
			mutableEffects.emit(ScreenCommand.Close(isActionAccepted))
		}
	}

	private fun createCard(
		resolveKey: BeldaVexCard,
		beldaVexResources: BeldaVexResources,
		beldaVexStrings: BeldaVexStrings,
	): CardState {
		// A missing image id falls back to a placeholder File, so previewFile is never null.
		val fileFromPrefs =
			beldaVexResources.getPuzzleFiles()[resolveKey.getImageId()] ?: File("")
		return CardState(
			type = resolveKey.getType(),
			previewFile = fileFromPrefs,
			title = cardTitle(resolveKey, beldaVexStrings),
			status = resolveKey.getStatus(),
			isLoading = false,
			rewards = resolveKey.getRewards()
		)
	}

	private fun subscribeToFinish() {

		viewModelScope.launch {
			beldaVexManager.getFinishFlow().collect { state ->
				when (state) {
					GameStage.FINISH -> {
						// FINISH closes only when the manager confirms; FINISH_CONFIRM always
						// closes.
						val shouldClose = beldaVexManager.confirmFinish()
						if (shouldClose) {
							close()
						}

					}

					GameStage.FINISH_CONFIRM -> {
						close()
					}

					else -> {}
				}
			}
		}
	}

	fun getSavedStateHandle(): SavedStateHandle {
		return savedStateHandle
	}

	private fun cardTitle(
		card: BeldaVexCard,
		beldaVexStrings: BeldaVexStrings,
	): String {
		return when (card.getType()) {
			CardType.COINS,
			CardType.MAGNETS -> card.getValue()

			// The value is followed directly by the hours text, with no separator.
			CardType.MULTIPLIER -> "${card.getValue()}${stringsProvider.getHours()}"

			CardType.PRODUCT,
			CardType.AD_REWARDED_PRODUCT,
			CardType.RANDOM_PRODUCT -> beldaVexStrings.getProductTitle()

			CardType.SOUND -> beldaVexStrings.getSoundTitle()

			CardType.AVATAR -> beldaVexStrings.getAvatarTitle()

			CardType.BACKGROUND -> beldaVexStrings.getBackgroundTitle()

			CardType.AVATAR_FRAME -> beldaVexStrings.getAvatarFrameTitle()

			CardType.AVATAR_AND_FRAME -> beldaVexStrings.getAvatarAndFrameTitle()

			CardType.IMAGE -> beldaVexStrings.getImageTitle()

			else -> "x${card.getValue()}"
		}
	}

	/**
	 * Only one timer is pending at a time; scheduling again cancels the previous one.
	 */
	private fun scheduleCurrentStepTimer(timeoutMs: Long) {
		job?.cancel()
		job = viewModelScope.launch {
			delay(timeoutMs)
			// When the step's time runs out, the tutorial moves on by itself
			onEvent(TutorialEvent.OnNext)
		}
	}

	/**
	 * A pending step timer is cancelled first so a stale timer cannot advance a second time.
	 * fromStart restarts at 0; otherwise the index grows by one. With 3 steps and current index 2,
	 * next is 3, which dismisses the tutorial. An empty step list is dismissed even when fromStart
	 * is set.
	 */
	private fun advanceTutorial(fromStart: Boolean = false) {
		job?.cancel()
		if (mutableUiState.value.tutorialModel.isTutorialEnabled) {
			val model = mutableUiState.value.tutorialModel
			val next = if (!fromStart) model.currentStepIndex + 1 else 0

			if (next >= model.steps.size) {
				dismissTutorial()
				return
			}

			mutableUiState.update {
				it.copy(
					tutorialModel = it.tutorialModel.copy(
						currentStepIndex = next
					)
				)
			}
			applyTutorialTimer(mutableUiState.value.tutorialModel)
		}
	}
	private fun updateSteps(
		step: Int,
		isPremium: Boolean,
		transform: (CardState) -> CardState
	) {
		mutableUiState.update { state ->
			state.copy(
				steps = state.steps.map {
					// Steps are matched by stepIndex, not by list position, and only the chosen
					// side is replaced.
					if (it.stepIndex == step) {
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
			it.copy(status = CollectionStatus.COLLECTED)
		}
	}

	private fun updateStepLoading(step: Int, isPremium: Boolean, loading: Boolean) {
		updateSteps(step, isPremium) {
			it.copy(isLoading = loading)
		}
	}

	/**
	 * Only DurationHolder timers advance the step automatically. With no current step or another
	 * timer kind, advancing is left to user events.
	 */
	private fun applyTutorialTimer(tutorialModel: TutorialModel) {
		val step = tutorialModel.getCurrentStep() ?: return
		when (val timer = step.getTimer()) {
			is DurationHolder -> {
				scheduleCurrentStepTimer(
					timer.getDurationMs()
				)
			}
		}
	}

	private fun getCardAsFile(
		reward: BeldaVexReward2,
		resources: BeldaVexResources?,
	): File? {
         // The icon is looked up by the reward type's id, so all rewards of one type share an
         // icon. Other types get no icon.
         return when (reward.getType()) {
			RewardType.COINS,
			RewardType.MAGNETS,
			RewardType.IMAGE,
			RewardType.RANDOM_PRODUCT -> {
				resources?.getBackgroundFiles()?.get(reward.getType().id)
			}

			else -> null
		}
	}

	private fun rewardLabel(
		reward: BeldaVexReward2,
		localization: BeldaVexStrings,
	): String {
		return when (reward.getType()) {
			RewardType.COINS,
			RewardType.MAGNETS,
			RewardType.MULTIPLIER -> reward.getValue()

			RewardType.PRODUCT,
			RewardType.AD_REWARDED_PRODUCT,
			RewardType.RANDOM_PRODUCT -> localization.getProductTitle()

			RewardType.SOUND -> localization.getSoundTitle()
			RewardType.AVATAR -> localization.getAvatarTitle()
			RewardType.AVATAR_FRAME -> localization.getAvatarFrameTitle()
			RewardType.IMAGE -> localization.getImageTitle()
			RewardType.BACKGROUND -> localization.getBackgroundTitle()
		}
	}

	private fun dismissTutorial() {
		job?.cancel()
		mutableUiState.value.tutorialModel.steps
		// Clearing steps and disabling the tutorial makes later advanceTutorial calls do nothing.
		mutableUiState.update {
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
			beldaVexManager.dismissTutorialState()
		}
	}

	private fun onTutorialSkip() {
		advanceTutorial()
	}

	private fun onTutorialNext() {
		advanceTutorial()
	}

	private fun showNotification(event: TutorialEvent.OnCardClick) {
		viewModelScope.launch {
			// Cards that open a notification must report their anchor bounds or this throws.
			val anchorFrame = event.anchorBounds!!
			val title = notificationTitleByEvent(event)
			val rewards = rewardsByEvent(event)
			val model = NotificationModel(
				targetBounds = anchorFrame,
				edge = ScreenEdge.Top,
				title = title,
				rewards = rewards
			)
			mutableUiState.update { it.copy(notificationModel = model,) }
			musicManager.playNotification()
		}
	}

	private suspend fun rewardsByEvent(event: TutorialEvent.OnCardClick): List<RewardItem> {
		val resources = beldaVexManager.getResources()
		val localization = beldaVexManager.getLocalization()
		val result = mutableListOf<RewardItem>()
		// Only bundle cards list their rewards; others give an empty list. Localization must be
		// loaded whenever resources are, or this throws.
		if (event.card.type.isBundle && resources != null){
			event.card.rewards.forEach { reward ->
				result.add(
					RewardItem(
						icon = getCardAsFile(
							reward = reward,
							resources = resources,
						),
						title = rewardLabel(reward, localization!!)
					)
				)
			}
		}
		return result
	}

	private suspend fun notificationTitleByEvent(event: TutorialEvent.OnCardClick): String {
		// Localization must be loaded or this throws.
		val localizations = beldaVexManager.getLocalization()!!
		val notificationTitle =
			if (event.card.status == CollectionStatus.COLLECTED) localizations.getInfoPopupTitle()
			else {
				// A premium card seen without premium always prompts the ticket purchase, whatever
				// its type.
				if (event.isPremium) {
					if (!uiState.value.hasPremium) {
						localizations.getNotificationBuyTicket()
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
		event: TutorialEvent.OnCardClick,
		localizations: BeldaVexStrings,
	) = when (event.card.type) {
		CardType.PRODUCT,
		CardType.RANDOM_PRODUCT -> localizations.getNotificationProduct()

		CardType.SOUND -> localizations.getNotificationSound()
		// Avatar-and-frame cards share the avatar notification text.
		CardType.AVATAR,
		CardType.AVATAR_AND_FRAME -> localizations.getNotificationAvatar()

		CardType.AVATAR_FRAME -> localizations.getNotificationAvatarFrame()
		CardType.IMAGE -> localizations.getNotificationImage()
		CardType.BACKGROUND -> localizations.getNotificationBackground()
		else -> localizations.getNotificationDefault()
	}

}
