/*
 * Drives a puzzle info screen from the MelriTecInfo stored under the "data" key of
 * SavedStateHandle. On creation it copies the availability, the preview URL and the hidden flag
 * into uiState. onActionClick then either loads the puzzle by its type and hands the result to the
 * router, or only resets the stored data. Every path through onActionClick that completes emits a
 * Close event on actions, and puzzleShown is true only after a successful load.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class MelriTecInfoViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val router: NorsaTiaListener,
    private val loadSingleImagePuzzle: LoadSingleImagePuzzleUseCase,
    private val loadProductPicturePuzzle: LoadProductPicturePuzzleUseCase,
    private val resetMelriTecInfoData: SuspendUnitAction,
): ViewModel() {

    companion object {}

    private val mutableUiState = MutableStateFlow(NorsaTiaState())
    val uiState: StateFlow<NorsaTiaState> = mutableUiState.asStateFlow()
    /**
     * This flow has no replay or buffer, so a Close emitted while nothing collects is lost.
     */
    private val mutableActions = MutableSharedFlow<NorsaTiaEvent>()
    val actions: SharedFlow<NorsaTiaEvent> = mutableActions.asSharedFlow()

    /**
     * The value is read again on each access, and the !! throws if the key is missing.
     */
    val infoData: MelriTecInfo
        get() = savedStateHandle["data"]!!

    init {
        viewModelScope.launch {
            // The state stays at its defaults until this coroutine runs, and only the available
            // case fills previewUrl and isHidden.
            when (val data = infoData) {
                is MelriTecInfo.PuzzleAvailable -> {
                    mutableUiState.update {
                        it.copy(
                            availability = AvailabilityState.AVAILABLE,
                            previewUrl = data.previewUrl,
                            isHidden = data.isHidden
                        )
                    }
                }
                is MelriTecInfo.PuzzleUnavailable -> {
                    mutableUiState.update {
                        it.copy(
                            availability = AvailabilityState.UNAVAILABLE,
                        )
                    }
                }
            }
        }
    }


    private suspend fun handleAvailableAction(data: MelriTecInfo.PuzzleAvailable) {
        // isLoading is cleared only on the failure path; after success the screen is closed with
        // the flag still set.
        mutableUiState.update {
            it.copy(
                isLoading = true
            )
        }
        // Both loaders receive puzzleId as a string, and only the IMAGE loader also gets analytics
        // data.
        val info = when (data.type) {
            MelriTecType.IMAGE -> loadSingleImagePuzzle(
                link = data.previewUrl,
                id = data.puzzleId.toString(),
                props = SingleImageDownloadAnalyticsData(RewardReason.PUZZLE_FROM_FRIEND)
            )

            MelriTecType.PICTURE -> loadProductPicturePuzzle(
                link = data.previewUrl,
                id = data.puzzleId.toString()
            )
        }
        // A null result means nothing was loaded: the stored data is kept and the screen closes
        // with puzzleShown false.
        if (info == null) {
            mutableUiState.update {
                it.copy(
                    isLoading = false
                )
            }
            mutableActions.emit(
                NorsaTiaEvent.Close()
            )
            return
        }
        // The stored info is reset before routing, so it is already cleared when the router
        // receives the puzzle.
        resetMelriTecInfoData()
        router.onNorsaTia(info)
        mutableActions.emit(
            NorsaTiaEvent.Close(
                puzzleShown = true
            )
        )
    }

    fun onActionClick() {
        // Each click starts a new coroutine, and nothing here stops repeated clicks from running
        // overlapping loads.
        viewModelScope.launch {
            when (val data = infoData) {
                is MelriTecInfo.PuzzleAvailable -> {
                   handleAvailableAction(data)
                }
                is MelriTecInfo.PuzzleUnavailable -> {
                    resetMelriTecInfoData()
                    // The available branch emits its own close, including when the load returned null.
                    mutableActions.emit(
                        NorsaTiaEvent.Close()
                    )
                }
            }


        }
    }

}
