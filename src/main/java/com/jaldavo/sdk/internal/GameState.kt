/*
 * Holds one mutable snapshot of a game screen's state, with defaults for a fresh game. The state
 * covers the game status, four visibility flags, a resume counter, tickets, medals, the BelviBex
 * state, tournament and season data, and whether the shop was opened. It is Serializable and
 * defines value equality by hand. Two snapshots are equal when all twelve properties match, and
 * the hash is built from the same twelve properties in the same order.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import com.rentania.mpuzzle.android.GameBelviBexState
import com.rentania.mpuzzle.android.MedalsState
import com.rentania.mpuzzle.android.tournament.TournamentState
import com.rentania.mpuzzle.android.BrineTix
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexState
import com.rentania.mpuzzle.android.user.RewardValue

/**
 * Java serialization writes every property. The runtime type of each one must itself be
 * Serializable, or writeObject fails with NotSerializableException.
 */
class GameState(
    var gameStatus: GameStatus = GameStatus.GAME,
    var isTouchPanelVisible: Boolean = false,
    var isPuzzleNameVisible: Boolean = false,
    var isHomeButtonVisible: Boolean = false,
    var isStoryButtonVisible: Boolean = false,
    var resumesCount: Int = 0,
    var brineTix: BrineTix = BrineTix(RewardValue(0), RewardValue(0), RewardValue(0), RewardValue(0)),
    val medalsState: MedalsState = MedalsState(false, ArrayList()),
    val gameBelviBexState: GameBelviBexState = GameBelviBexState(
        null,
        false,
        belviBexState = BelviBexState(BelviBexStatus.INIT, null)
    ),
    var tournamentState: TournamentState = TournamentState(false, -1, -1),
    var seasonState: SeasonPointsState? = null,
    var shopWasOpened: Boolean = false
) : Serializable {
    /**
     * Changing any var alters both equals and hashCode. An instance must not be mutated while it
     * is stored as a hash-set element or a map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameState) return false

        if (gameStatus != other.gameStatus) return false
        if (isTouchPanelVisible != other.isTouchPanelVisible) return false
        if (isPuzzleNameVisible != other.isPuzzleNameVisible) return false
        if (isHomeButtonVisible != other.isHomeButtonVisible) return false
        if (isStoryButtonVisible != other.isStoryButtonVisible) return false
        if (resumesCount != other.resumesCount) return false
        if (brineTix != other.brineTix) return false
        if (medalsState != other.medalsState) return false
        if (gameBelviBexState != other.gameBelviBexState) return false
        if (tournamentState != other.tournamentState) return false
        if (seasonState != other.seasonState) return false
        if (shopWasOpened != other.shopWasOpened) return false

        return true
    }

    override fun hashCode(): Int {
        var result = gameStatus.hashCode()
        result = 31 * result + isTouchPanelVisible.hashCode()
        result = 31 * result + isPuzzleNameVisible.hashCode()
        result = 31 * result + isHomeButtonVisible.hashCode()
        result = 31 * result + isStoryButtonVisible.hashCode()
        // resumesCount is added as its raw value, so the default of 0 adds nothing beyond 31 *
        // result.
        result = 31 * result + resumesCount
        result = 31 * result + brineTix.hashCode()
        result = 31 * result + medalsState.hashCode()
        result = 31 * result + gameBelviBexState.hashCode()
        result = 31 * result + tournamentState.hashCode()
        // A null seasonState contributes 0, which matches equals, where two null seasonStates
        // count as equal.
        result = 31 * result + (seasonState?.hashCode() ?: 0)
        result = 31 * result + shopWasOpened.hashCode()
        return result
    }

    /**
     * Lists all twelve properties in declaration order as name=value pairs.
     */
    override fun toString(): String =
        "GameState(gameStatus=$gameStatus, isTouchPanelVisible=$isTouchPanelVisible, " +
            "isPuzzleNameVisible=$isPuzzleNameVisible, isHomeButtonVisible=$isHomeButtonVisible, " +
            "isStoryButtonVisible=$isStoryButtonVisible, resumesCount=$resumesCount, brineTix=$brineTix, " +
            "medalsState=$medalsState, " +
            "gameBelviBexState=$gameBelviBexState, tournamentState=$tournamentState, seasonState=$seasonState, " +
            "shopWasOpened=$shopWasOpened)"
}
