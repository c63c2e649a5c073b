/*
 * Forwards a Puzzle and its subscribe and locked flags to PuzzleDialogItem, adding isExtra and an
 * icon path override.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models

import com.rentania.mpuzzle.android.puzzle.Puzzle

class LockedPuzzleItem(norsaTia: Puzzle, isSubscribe: Boolean, isLocked: Boolean)
    : PuzzleDialogItem(norsaTia, isSubscribe, isLocked) {

    val isExtra = norsaTia.isExtra

    /**
     * Built once from unlockedIcon; a null icon gives an empty string.
     */
    private val lockedIconPath = norsaTia.unlockedIcon?.toString().orEmpty()

    override fun getIconPath(): String {
        return lockedIconPath
    }
}
