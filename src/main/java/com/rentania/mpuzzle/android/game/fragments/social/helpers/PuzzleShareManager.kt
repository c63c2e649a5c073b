/*
 * Declares saving a bitmap as a shareable puzzle and listeners that are told the new puzzle's
 * path. The companion builds the image and icon file paths inside a puzzle directory and deletes a
 * puzzle path.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers

import android.graphics.Bitmap

import java.io.File

interface PuzzleShareManager {

    fun savePuzzleForShare(bitmap: Bitmap)

    fun addListener(listener: PuzzleShareListener)
    fun removeListener(listener: PuzzleShareListener)

    companion object paths {
        fun imagePathWithPuzzle(puzzlePath: String): String {
            return puzzlePath + "/image.jpg"
        }

        fun iconPathWithPuzzle(puzzlePath: String): String {
            return puzzlePath + "/icon.jpg"
        }

        fun removePuzzleWithPath(puzzlePath: String?) {
            // A null path throws through !!; File.delete reports failure by returning false, and
            // that result is ignored here.
            File(puzzlePath!!).delete()
        }
    }

    interface PuzzleShareListener {
        fun onPuzzleForShareCreated(puzzlePath: String?)
    }
}
