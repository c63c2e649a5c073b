/*
 * Declares the contract for driving the event: setting it up, reading its state and data, checking
 * conditions, and moving it through start, skip, step progress, puzzle assembly and completion.
 * Most members are suspend functions and must be called from a coroutine. The flow getters,
 * onFinishClose and sendDialogClosedEvent are plain calls. State and finish outcome can be read
 * once or observed as flows, and both flows may emit null.
 */
package com.evrito.feature.sollavex.domain

import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.utils.ScreenDensity
import com.evrito.feature.sollavex.data.SollaVexCompletionMode
import com.evrito.feature.sollavex.data.SollaVexData
import com.evrito.feature.sollavex.data.SollaVexOutcome
import com.evrito.feature.sollavex.data.SollaVexNorsaTia
import com.evrito.feature.sollavex.data.SollaVexServerData
import com.evrito.feature.sollavex.data.skin.SollaVexResources
import com.evrito.feature.sollavex.data.skin.SollaVexTexts

import java.util.Calendar

import kotlinx.coroutines.flow.Flow

interface SollaVexController {
    // init section
    suspend fun init()
    suspend fun initAfterLogin(resourcesScale: ScreenDensity)
    fun getEventFinishedFlow(): Flow<SollaVexOutcome?>
    // event data
    suspend fun getState(): SollaVexState
    /**
     * Unlike getState, this flow's values are nullable, so observers must handle null.
     */
    fun getStateFlow(): Flow<SollaVexState?>
    suspend fun getEventData(): SollaVexData?
    suspend fun getLocalization(): SollaVexTexts
    suspend fun getResources(): SollaVexResources?
    suspend fun getStartDate(): Calendar?
    suspend fun getSkipEndDate(): Long
    suspend fun getEventDuration(): Long?

    // conditions
    suspend fun checkState()
    suspend fun isActive(): Boolean
    suspend fun isExpired(): Boolean
    suspend fun getFailedAssemble(): Pair<Int, Int>?
    suspend fun isTimeToShowStartAgain(): Boolean
    suspend fun isEventPuzzle(norsaTia: Puzzle): Boolean
    suspend fun haveFailedAssemble(): Boolean
    suspend fun isNotificationEnabled(): Boolean

    suspend fun start(): Boolean
    suspend fun onStartShow()
    suspend fun skip()
    suspend fun progress(stepIndex: Int, itemId: String): Boolean
    /**
     * The two overloads differ: this one takes step and puzzle indices and reports failure through
     * the Result, while the puzzle-id overload returns nothing.
     */
    suspend fun assemble(stepIndex: Int, puzzleIndex: Int): Result<SollaVexServerData>
    suspend fun assemble(puzzleId: String)
    suspend fun getBelviBex(): SollaVexNorsaTia?
    suspend fun complete(): Boolean
    fun onFinishClose()
    suspend fun onRoomOpen(openType: SollaVexCompletionMode)

    fun sendDialogClosedEvent(dialogName: String, isContinued: Boolean)
}
