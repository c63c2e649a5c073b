/*
 * Drives the daily bonus screen. The init block loads bonus data and skin resources, then builds a
 * MainState of progress, checkpoints and per-day models for the view to collect. After that,
 * screen events go through onEvent, which uses the current buttonState to choose between claiming
 * the day's reward, starting the bonus puzzle game or closing. One-shot navigation and reward
 * results are sent on the action SharedFlow. The loaded DailyBonusData is kept as a snapshot, so
 * the claim and start paths work out the new day count as its progress plus one.
 */
package com.evrito.feature.dailybonus.presentation.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.market.downloader.DownloadSource
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import com.rentania.mpuzzle.android.market.downloader.SingleImageDownloadAnalyticsData
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.dailybonus.data.BonusItemKind
import com.evrito.feature.dailybonus.data.DailyBonusData
import com.evrito.feature.dailybonus.data.DailyBonusDay
import com.evrito.feature.dailybonus.data.skin.DailyBonusResources
import com.evrito.feature.dailybonus.domain.DailyBonusRepository

import java.io.File

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class DailyBonusMainViewModel(
    private val dailyBonusManager: DailyBonusRepository,
    private val loadSingleImagePuzzle: LoadProductPictureWithAnalytics,
    private val gameModelFactory: GameModelFactory,
    private val gameInteractor: GameInteractor,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
) : ViewModel() {

    /**
     * Assigned only after both the data and the resources load without null. onEvent checks
     * isInitialized before any handler reads it.
     */
    private lateinit var bonusData: DailyBonusData

    private val mutableState = MutableStateFlow(MainState())
    val state: StateFlow<MainState> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current collector takes the action, and
     * an action emitted while nothing collects is lost.
     */
    private val mutableAction = MutableSharedFlow<MainAction>()
    val action: SharedFlow<MainAction> = mutableAction.asSharedFlow()

    init {
        viewModelScope.launch {
            mutableState.update {
                it.copy(
                    isLoading = true
                )
            }

            // These two suspend calls run one after the other, and both must return non-null
            // before any state is built.
            val data = dailyBonusManager.getData()
            val resources = dailyBonusManager.getResources()

            // If either value is null, the user is told of the error. The screen stays loading,
            // with only its close button, since the body can't be drawn without the days.
            if (data != null && resources != null) {
                bonusData = data

                // Each checkpoint is open once progress reaches its day. For example, progress 10
                // opens only the 7-day checkpoint. Only the 28-day checkpoint has its last flag
                // set to true.
                val checkpoints = listOf(
                    CheckpointModel(7, data.progress >= 7, false),
                    CheckpointModel(14, data.progress >= 14, false),
                    CheckpointModel(21, data.progress >= 21, false),
                    CheckpointModel(28, data.progress >= 28, true)
                )

                // The day to claim now is the one after the last claimed day, so progress 10 makes
                // day 11 AVAILABLE.
                val newDayIndex = data.progress + 1

                val days = data.days.map {
                    // Days are compared by dayOfMonthIndex. With newDayIndex 11, days 1 to 10 are
                    // CLAIMED, day 11 is AVAILABLE and later days are LOCKED.
                    val dayState = if (it.dayOfMonthIndex < newDayIndex) {
                        DayState.CLAIMED
                    } else if (it.dayOfMonthIndex == newDayIndex) {
                        DayState.AVAILABLE
                    } else {
                        DayState.LOCKED
                    }

                    DayModel(
                        state = dayState,
                        data = it,
                        isToday = it.dayOfMonthIndex == newDayIndex,
                        bg = getDayImage(
                            it,
                            it.dayOfMonthIndex == newDayIndex,
                            data.uiType,
                            resources
                        ),
                        bgClaimed = getDayHeaderImage(it, data.uiType, resources),
                        boxType = if (it.dayOfMonthIndex == data.maxProgress) {
                            DailyBonusColor.RED
                        } else {
                            DailyBonusColor.BLUE
                        }
                    )
                }

                mutableState.update {
                    it.copy(
                        progress = data.progress.toFloat() / data.maxProgress,
                        image = data.image.previewUrl,
                        checkpoints = checkpoints,
                        days = days,
                        uiType = data.uiType,
                        isLoading = false
                    )
                }
            } else {
                mutableAction.emit(MainAction.BackAction())
            }
        }
        // Sent once for each ViewModel instance, whatever the load result.
        evritoAnalyticsManager.sendDialogOpened("DailyBonus")
    }

    fun onEvent(event: MainEvent) {
        // A tap that arrives before loading finishes, or after it failed, just closes the screen.
        if (!::bonusData.isInitialized) {
            close()
            return
        }
        when (event) {
            MainEvent.ClaimEvent -> {
                if (mutableState.value.buttonState == DailyBonusButtonType.CLAIM) {
                    claimReward()
                } else {
                    play()
                }
            }
            MainEvent.CloseEvent -> {
                when (mutableState.value.buttonState) {
                    DailyBonusButtonType.CLAIM -> claimReward()
                    DailyBonusButtonType.PLAY -> close()
                }
            }
            MainEvent.BackEvent -> {
                when (mutableState.value.buttonState) {
                    DailyBonusButtonType.CLAIM -> claimReward()
                    DailyBonusButtonType.PLAY -> close()
                }
            }
            MainEvent.StartEvent -> {
                viewModelScope.launch {
                    // Because bonusData is not changed after a claim, this is the number of the
                    // day just claimed.
                    val newProgress = bonusData.progress + 1
                    // Every seventh day switches the button to play instead of closing
                    if (newProgress % 7 == 0) {
                        mutableState.update {
                            it.copy(
                                buttonState = DailyBonusButtonType.PLAY,
                                isButtonLoading = false
                            )
                        }
                    } else {
                        close()
                    }
                }
            }
        }
    }

    /**
     * Shows the button spinner right away, then asks the repository to claim. On success it
     * updates the progress bar, opens any checkpoints now reached and marks the AVAILABLE day as
     * CLAIMED.
     */
    private fun claimReward() {
        mutableState.update {
            it.copy(
                isButtonLoading = true
            )
        }
        viewModelScope.launch {
            val isSuccess = dailyBonusManager.claimReward()
            if (isSuccess) {
                // bonusData.progress is the value from when the screen loaded, so plus one is the
                // day being claimed now.
                val newProgress = bonusData.progress + 1

                mutableState.update {
                    it.copy(
                        progress = newProgress.toFloat() / bonusData.maxProgress,
                        checkpoints = it.checkpoints.map { checkpoint ->
                            if (!checkpoint.isOpen && newProgress >= checkpoint.day) {
                                checkpoint.copy(isOpen = true)
                            } else {
                                checkpoint
                            }
                        },
                        days = it.days.map { day ->
                            if (day.state == DayState.AVAILABLE) {
                                day.copy(state = DayState.CLAIMED)
                            } else {
                                day
                            }
                        }
                    )
                }
                // The day whose index equals newProgress is the same day that was AVAILABLE, so
                // its reward is the one shown.
                val claimedDay =
                    bonusData.days.firstOrNull { newProgress == it.dayOfMonthIndex }
                val reward = claimedDay?.reward!!
                mutableAction.emit(MainAction.ShowReward(reward))
            } else {
                // On failure the spinner is cleared before the screen is sent back.
                mutableState.update {
                    it.copy(
                        isButtonLoading = false
                    )
                }
                mutableAction.emit(MainAction.BackAction())
            }
        }
    }

    private fun close() {
        // emit suspends, so it runs in a coroutine, letting close be called from non-suspending
        // code.
        viewModelScope.launch {
            mutableAction.emit(MainAction.Close(true))
        }
    }

    /**
     * Picks the background file for one day cell based on bonus kind, day of the week and whether
     * the day is today.
     */
    private fun getDayImage(
        data: DailyBonusDay,
        isReward: Boolean,
        type: BonusItemKind,
        resources: DailyBonusResources
    ): File {
        return when (type) {
            BonusItemKind.PIECES -> {
                // The pieces map is keyed by dayOfWeekIndex as a string. A missing key gives
                // File("") instead of null.
                resources.puzzlePieces[data.dayOfWeekIndex.toString()] ?: File("")
            }
            BonusItemKind.TICKETS -> {
                if (isReward) {
                    // Days with dayOfWeekIndex 7 use the Sunday ticket art. Other days use the
                    // full ticket art, in its Today variant for the current day.
                    if (data.dayOfWeekIndex == 7) {
                        resources.ticketSundayToday
                    } else {
                        resources.ticketFullToday
                    }
                } else {
                    if (data.dayOfWeekIndex == 7) {
                        resources.ticketSunday
                    } else {
                        resources.ticketFull
                    }
                }
            }
        }
    }

    private fun getDayHeaderImage(
        data: DailyBonusDay,
        type: BonusItemKind,
        resources: DailyBonusResources,
    ): File {
        // Only ticket days other than dayOfWeekIndex 7 get a header image. Every other case
        // returns File("").
        return when (type) {
            BonusItemKind.PIECES -> File("")
            BonusItemKind.TICKETS -> {
                if (data.dayOfWeekIndex != 7) {
                    resources.ticketHeader
                } else {
                    File("")
                }
            }
        }
    }

    /**
     * Loads the bonus picture as a puzzle, chooses a difficulty and builds the game model, then
     * sends StartGame. The button spinner stays on when this succeeds.
     */
    private fun play() {
        viewModelScope.launch {
            mutableState.update {
                it.copy(
                    isButtonLoading = true
                )
            }

            // The picture id and preview URL come from the snapshot taken at load, so the same
            // picture is shown as the screen preview.
            val puzzleId = bonusData.image.id.toString()
            val puzzleUrl = bonusData.image.previewUrl

            val source = SingleImageDownloadAnalyticsData(
                source = DownloadSource.DAILY_BONUS
            )
            val puzzle = loadSingleImagePuzzle(puzzleUrl, puzzleId, source)

            // If the picture cannot be loaded, the spinner is cleared and the user is sent back,
            // and no game model is built.
            if (puzzle == null) {
                mutableState.update {
                    it.copy(
                        isButtonLoading = false
                    )
                }
                mutableAction.emit(MainAction.BackAction())

                return@launch
            }

            val difficulty = gameInteractor.autoChooseDifficultyAsync()
            val game = gameModelFactory.createGameModelAsync(puzzle, difficulty)
            mutableAction.emit(MainAction.StartGame(game))
        }
    }

}
