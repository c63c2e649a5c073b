/*
 * Contract for collecting PieceGroup objects, merging or cancelling them, and reporting the end of
 * a merge through a completion callback.
 */
package com.jaldavo.sdk.internal

import app.game.board.PieceGroup

interface GameMergeController {
    fun addGroup(group: PieceGroup)

    fun cancel()

    fun merge(mergeInfo: MergeInfo, totalGroups: Int, sectorsPieces: Int, gameMode: ShapeType)

    fun setCompletionCallback(onCompletion: Callback11)
}
