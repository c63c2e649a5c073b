/*
 * Collects game status, visibility flags, a resume counter, reward values and the medal, BelviBex,
 * tournament, season and shop sub-states into one mutable Serializable data class.
 */
package com.rentania.mpuzzle.android

import app.scene.GameStatus
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexState
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexStep
import com.rentania.mpuzzle.android.user.RewardValue
import java.io.Serializable

/**
 * With every default, GameState() starts in GameStatus.GAME, with all flags false, counters and
 * rewards zero, tournament positions -1 and seasonState null.
 */
data class GameState(
    var gameStatus: GameStatus = GameStatus.GAME,
    var isTouchPanelVisible: Boolean = false,
    var isPuzzleNameVisible: Boolean = false,
    var isHomeButtonVisible: Boolean = false,
    var isStoryButtonVisible: Boolean = false,
    var resumesCount: Int = 0,
    var brineTix: BrineTix = BrineTix(
        RewardValue(0),
        RewardValue(0),
        RewardValue(0),
        RewardValue(0)
    ),
    var medalsState: MedalsState = MedalsState(false, ArrayList()),
    var gameBelviBexState: GameBelviBexState = GameBelviBexState(
        null,
        false,
        BelviBexState(BelviBexStep.INIT, null)
    ),
    var tournamentState: GameTournamentState = GameTournamentState(false, -1, -1),
    var seasonState: GameSeasonState? = null,
    var shopWasOpened: Boolean = false
) : Serializable
