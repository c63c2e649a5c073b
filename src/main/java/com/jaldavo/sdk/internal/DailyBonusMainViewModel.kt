/*
 * Loads daily bonus settings and profile resources when the view model is created and turns them
 * into one MainState: progress, four checkpoints and a model for each day. The screen reads that
 * state through a StateFlow, while one-off navigation goes through a SharedFlow of ScreenEvent2.
 * Button input reaches onEvent, which calls claimReward, play or close depending on the current
 * buttonState. Those paths read the lateinit data, which is set only after a successful load, so
 * they must not run before loading has finished.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.evrito.feature.dailybonus.data.DailyBonusDay
import com.evrito.feature.dailybonus.data.DailyBonusData
import com.evrito.feature.dailybonus.data.BonusItemKind
import com.evrito.feature.dailybonus.presentation.main.MainState

internal class DailyBonusMainViewModel(
    private val dailyBonusManager: ProfileSource,
    private val loadSingleImagePuzzle: LoadSingleImagePuzzleUseCase,
    private val gameModelFactory: GameModelFactory,
    private val gameInteractor: GameInteractor,
    private val evritoAnalyticsManager: AnalyticsManager
) : ViewModel() {
    private val uiStateFlow = MutableStateFlow(MainState())
    val uiState: StateFlow<MainState> = uiStateFlow.asStateFlow()

    /**
     * Has no replay, so an event emitted while nothing is collecting is not kept for later
     * collectors.
     */
    private val eventChannel = MutableSharedFlow<ScreenEvent2>()
    val eventFlow: SharedFlow<ScreenEvent2> = eventChannel.asSharedFlow()

    /**
     * Holds the loaded settings; claimReward, play and the Min branch of onEvent read it, and it
     * is never updated after the load, even after a claim.
     */
    private lateinit var data: DailyBonusData

    init {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(isLoading = true) }

            // The two fetches run one after the other in the same coroutine.
            val bonusData = dailyBonusManager.fetchSettings()
            val resources = dailyBonusManager.fetchProfile()

            // If either fetch returns null, loading stops and a Back event is sent without showing
            // any days.
            if (bonusData != null && resources != null) {
                data = bonusData

                // Progress is the share of days already claimed. For example, currentDay 6 with
                // totalDays 28 gives 6/28, about 0.21, and only the day-7 checkpoint is marked
                // reached.
                uiStateFlow.update {
                    it.copy(
                        progress = bonusData.currentDay.toFloat() / bonusData.totalDays,
                        image = bonusData.info.image,
                        checkpoints = listOf(
                            Checkpoint3(7, bonusData.currentDay >= 7, isFinal = false),
                            Checkpoint3(14, bonusData.currentDay >= 14, isFinal = false),
                            Checkpoint3(21, bonusData.currentDay >= 21, isFinal = false),
                            Checkpoint3(28, bonusData.currentDay >= 28, isFinal = true)
                        ),
                        days = bonusData.days.map { day ->
                            val claimedDate = bonusData.currentDay + 1

                            // claimedDate is the day that can be claimed next. With currentDay 6,
                            // days 1 to 6 are CLAIMED, day 7 is AVAILABLE and days 8 and later are
                            // LOCKED.
                            val state = when {
                                day.dayOfMonthIndex < claimedDate -> ItemState.CLAIMED
                                day.dayOfMonthIndex == claimedDate -> ItemState.AVAILABLE
                                else -> ItemState.LOCKED
                            }

                            // Only the final day, where dayOfMonthIndex equals totalDays, is
                            // coloured RED; every other day is BLUE.
                            DayModel(
                                state = state,
                                model = day,
                                isToday = day.dayOfMonthIndex == claimedDate,
                                file = resolveDayFile(day, day.dayOfMonthIndex == claimedDate, bonusData.uiType, resources),
                                overlayFile = resolveDayOverlayFile(day, bonusData.uiType, resources),
                                dayColor = if (day.dayOfMonthIndex == bonusData.totalDays) DayColor.RED else DayColor.BLUE
                            )
                        },
                        uiType = bonusData.uiType,
                        isLoading = false,
                    )
                }
            } else {
                uiStateFlow.update { it.copy(isLoading = false) }

                eventChannel.emit(ScreenEvent2.Back())
            }
        }

        // Runs in init without waiting for the load, so the opening is tracked even when loading
        // ends in a Back event.
        evritoAnalyticsManager.trackDlgOpened("DailyBonus")
    }

    private fun resolveDayFile(
        day: DailyBonusDay,
        isToday: Boolean,
        uiType: BonusItemKind,
        resources: DailyBonusResources
    ): File {
        return when (uiType) {
            // Piece images are looked up by the day-of-week index turned into a string key, and a
            // missing key falls back to File("") rather than null.
            BonusItemKind.PIECES -> resources.puzzlePieces[day.dayOfWeekIndex.toString()] ?: File("")
            BonusItemKind.TICKETS -> if (isToday) {
                // Ticket days pick one of four files, depending on whether the day is today and
                // whether its week index is 7.
                if (day.dayOfWeekIndex == 7) {
                    resources.ticketSundayToday
                } else {
                    resources.ticketFullToday
                }
            } else {
                if (day.dayOfWeekIndex == 7) {
                    resources.ticketSunday
                } else {
                    resources.ticketFull
                }
            }
        }
    }

    private fun resolveDayOverlayFile(
        day: DailyBonusDay,
        uiType: BonusItemKind,
        resources: DailyBonusResources
    ): File {
        return when (uiType) {
            BonusItemKind.PIECES -> File("")
            // Only ticket days whose week index is not 7 get the header overlay.
            BonusItemKind.TICKETS -> if (day.dayOfWeekIndex != 7) {
                resources.ticketHeader
            } else {
                File("")
            }
        }
    }

    /**
     * The button spinner is turned on at once, before the readiness check runs in the coroutine.
     */
    private fun claimReward() {
        uiStateFlow.update { it.copy(isButtonLoading = true) }

        viewModelScope.launch {
            if (dailyBonusManager.isReady()) {
                // For example, currentDay 13 gives claimedDate 14, so progress becomes 14/28 = 0.5
                // and the day-14 checkpoint becomes reached.
                val claimedDate = data.currentDay + 1

                uiStateFlow.update { state ->
                    state.copy(
                        progress = claimedDate.toFloat() / data.totalDays,
                        checkpoints = state.checkpoints.map { checkpoint3 ->
                            if (!checkpoint3.reached && claimedDate >= checkpoint3.day) {
                                checkpoint3.copy(reached = true)
                            } else {
                                checkpoint3
                            }
                        },
                        days = state.days.map { dayModel ->
                            if (dayModel.state in arrayOf(ItemState.AVAILABLE)) {
                                dayModel.copy(state = ItemState.CLAIMED)
                            } else {
                                dayModel
                            }
                        }
                    )
                }

                // Uses the reward of the day whose dayOfMonthIndex equals claimedDate; the !!
                // throws a NullPointerException if that day or its reward is missing.
                eventChannel.emit(
                    ScreenEvent2.ShowReward(
                        data.days.firstOrNull { it.dayOfMonthIndex == claimedDate }?.reward!!
                    )
                )
            } else {
                // If the manager is not ready, the spinner is cleared and the screen is sent back.
                uiStateFlow.update { it.copy(isButtonLoading = false) }

                eventChannel.emit(ScreenEvent2.Back())
            }
        }
    }

    private fun close() {
        viewModelScope.launch {
            // Asks the screen to close together with its parent.
            eventChannel.emit(ScreenEvent2.Close(shouldCloseParent = true))
        }
    }

    private fun play() {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(isButtonLoading = true) }

            // Loads the puzzle for the bonus image, using the bonus id as the job tag.
            val puzzle = loadSingleImagePuzzle(
                source = data.info.image,
                jobTag = data.info.id.toString(),
                analyticsData = SingleImageDownloadAnalyticsData(RewardReason.DAILY_BONUS)
            )

            if (puzzle == null) {
                uiStateFlow.update { it.copy(isButtonLoading = false) }

                eventChannel.emit(ScreenEvent2.Back())
            } else {
                // The game state is refreshed only after the puzzle has loaded, and then the game
                // model is built from both.
                val gameState = gameInteractor.refresh()
                val gameModel = gameModelFactory.createGameModelAsync(puzzle, gameState)

                eventChannel.emit(ScreenEvent2.StartGame(gameModel))
            }
        }
    }

    fun onEvent(event: SizeModifier) {
        when (event) {
            SizeModifier.Min -> {
                // With currentDay 6, the next day is 7 and 7 % 7 == 0, so the button becomes PLAY;
                // with currentDay 5 the next day is 6, so the screen closes instead.
                viewModelScope.launch {
                    // Every seventh day the button switches to playing the puzzle
                    if ((data.currentDay + 1) % 7 == 0) {
                        uiStateFlow.update { it.copy(buttonState = ButtonAction.PLAY) }
                    } else {
                        close()
                    }
                }
            }

            // Wrap is the only event that can start play; it claims while the button shows CLAIM.
            SizeModifier.Wrap -> when (uiStateFlow.value.buttonState) {
                ButtonAction.CLAIM -> claimReward()

                ButtonAction.PLAY -> play()
            }

            // Fill claims only while the button shows CLAIM and closes for any other button state.
            SizeModifier.Fill -> when (uiStateFlow.value.buttonState) {
                ButtonAction.CLAIM -> claimReward()

                else -> close()
            }

            // Fixed claims while the button shows CLAIM, but closes instead of playing when it
            // shows PLAY.
            SizeModifier.Fixed -> when (uiStateFlow.value.buttonState) {
                ButtonAction.CLAIM -> claimReward()

                ButtonAction.PLAY -> close()
            }
        }
    }
}
