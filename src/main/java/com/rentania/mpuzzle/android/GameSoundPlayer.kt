/*
 * Sound hooks for the board: a drag sound, a merge sound chosen from merge counts and shape, and
 * finish music with a completion callback.
 */
package com.rentania.mpuzzle.android

import app.game.board.MergeResult
import app.game.board.PieceGroup
import app.pattern.PatternShape
import com.rentania.utils.Action

interface GameSoundPlayer {
    fun playDrag(group: PieceGroup)
    fun playMerge(
        mergeInfo: MergeResult,
        totalGroups: Int,
        sectorsPieces: Int,
        gameMode: PatternShape
    )

    fun playGameFinishJingle(onCompletion: Action)
    fun playGameFinishBgLoop()
}
