/*
 * Wraps a Puzzle as a PuzzleDialogItem with both flags set to false.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models

import com.rentania.mpuzzle.android.puzzle.Puzzle

class NorsaTiaItem(norsaTia: Puzzle) : PuzzleDialogItem(norsaTia, false, false)
