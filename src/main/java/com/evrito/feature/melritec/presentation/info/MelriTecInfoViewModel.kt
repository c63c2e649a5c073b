/*
 * Drives a puzzle info screen from a MelriTecInfoData stored under the "data" key of the saved
 * state. At creation it copies that data into a MelriTecInfoState, which the UI reads as a
 * StateFlow. A click either loads the puzzle and routes onward, or only resets the stored info.
 * Results go out as Close events on the action SharedFlow, so the UI must collect it to dismiss
 * the screen.
 */
package com.evrito.feature.melritec.presentation.info

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di5.ViewModelCreator
import com.rentania.mpuzzle.android.market.downloader.DownloadSource
import com.rentania.mpuzzle.android.market.downloader.LoadProductPicturePuzzle
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import com.rentania.mpuzzle.android.market.downloader.SingleImageDownloadAnalyticsData
import com.evrito.feature.melritec.data.MelriTecInfoData
import com.evrito.feature.melritec.data.MelriTecType
import com.evrito.feature.melritec.domain.ResetMelriTecInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MelriTecInfoViewModel(
    val savedStateHandle: SavedStateHandle,
    private val router: PuzzleSelectorNavigator,
    private val loadSingleImagePuzzle: LoadProductPictureWithAnalytics,
    private val loadProductPicturePuzzle: LoadProductPicturePuzzle,
    private val resetMelriTecInfoData: ResetMelriTecInfo,
) : ViewModel() {

    /**
     * Read from the handle on every access and force-unwrapped, so the screen must be opened with
     * "data" set or any access throws.
     */
    val data: MelriTecInfoData
        get() = savedStateHandle.get<MelriTecInfoData>("data")!!

    /**
     * Holds default values until the init block fills them in.
     */
    private val mutableState = MutableStateFlow(MelriTecInfoState())

    val state: StateFlow<MelriTecInfoState> = mutableState.asStateFlow()

    /**
     * With no replay, a Close emitted while nothing collects is lost.
     */
    private val mutableAction = MutableSharedFlow<MelriTecInfoAction>()

    val action: SharedFlow<MelriTecInfoAction> = mutableAction.asSharedFlow()

    init {
        viewModelScope.launch {
            // Binding the value once lets the smart cast to PuzzleAvailable hold, since the getter
            // would otherwise be read again.
            when (val data = data) {
                is MelriTecInfoData.PuzzleAvailable -> {
                    mutableState.update {
                        it.copy(
                            type = MelriTecInfoType.AVAILABLE,
                            previewUrl = data.previewUrl,
                            isHidden = data.isHidden,
                        )
                    }
                }

                is MelriTecInfoData.PuzzleUnavailable -> {
                    // Leaves previewUrl and isHidden at their defaults.
                    mutableState.update { it.copy(type = MelriTecInfoType.UNAVAILABLE) }
                }
            }
        }
    }

    // Loads the puzzle; on success resets the stored info, opens the difficulty selector and closes the screen
    private suspend fun handleAvailableAction(data: MelriTecInfoData.PuzzleAvailable) {
        // Cleared only on failure, because on success the screen closes instead.
        mutableState.update { it.copy(isActionLoading = true) }

        // IMAGE uses the analytics loader tagged PUZZLE_FROM_FRIEND, while PICTURE uses the plain
        // loader. Both receive the preview URL and the id as a string.
        val puzzle = when (data.type) {
            MelriTecType.IMAGE -> {
                loadSingleImagePuzzle.invoke(
                    url = data.previewUrl,
                    puzzleId = data.puzzleId.toString(),
                    analyticsData = SingleImageDownloadAnalyticsData(source = DownloadSource.PUZZLE_FROM_FRIEND)
                )
            }

            MelriTecType.PICTURE -> {
                loadProductPicturePuzzle.invoke(data.previewUrl, data.puzzleId.toString())
            }
        }

        // A null puzzle means loading failed, so the screen stays open and the click can be
        // retried.
        if (puzzle == null) {
            mutableState.update { it.copy(isActionLoading = false) }
            return
        }

        // Runs only after a successful load, so a failed attempt keeps the stored info.
        resetMelriTecInfoData.invoke()

        router.moveSinglePuzzlesAndShowDifficultySelector(puzzle)
        mutableAction.emit(MelriTecInfoAction.Close(isActionAccepted = true))
    }

    fun onActionClick() {
        viewModelScope.launch {
            // data is a custom getter, so Kotlin cannot smart-cast it, and the branch casts
            // explicitly.
            when (data) {
                is MelriTecInfoData.PuzzleAvailable -> handleAvailableAction(data as MelriTecInfoData.PuzzleAvailable)
                is MelriTecInfoData.PuzzleUnavailable -> {
                    // Closes with Close's default arguments, unlike the accepted close after a
                    // load.
                    resetMelriTecInfoData.invoke()
                    mutableAction.emit(MelriTecInfoAction.Close())
                }
            }
        }
    }

    companion object {}

    interface MelriTecInfoViewModelFactory : ViewModelCreator<MelriTecInfoViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): MelriTecInfoViewModel
    }
}
