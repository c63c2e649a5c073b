package com.rentania.mpuzzle.android.game.fragments.dialog

/**
 * Implemented by the parent fragment of the delete options dialog: the user chose to delete the
 * package's pictures and keep the package.
 */
interface PuzzlesDeleteListener {
    fun onPuzzlesDeleteConfirmed(packageId: Long)
}
