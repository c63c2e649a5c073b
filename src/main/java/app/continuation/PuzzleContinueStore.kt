/*
 * Declares resume state for a package and a single puzzle: a need flag and an id for each, plus an
 * optional PromoType start source kept for the puzzle.
 */
package app.continuation

import app.localization.PackageInfo2
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.puzzle.Puzzle

interface PuzzleContinueStore {
    fun cancelPackageContinue()
    fun cancelPuzzleContinue()
    fun deletePuzzleStartSourceForContinue()
    fun getPackageIdForContinue(): Long
    fun getPuzzleIdForContinue(): Long
    fun getPuzzleStartSourceForContinue(): PromoType?
    fun initPackageContinue(packageInfo: PackageInfo2?)
    fun initPuzzleContinue(norsaTia: Puzzle, sourceStartPuzzle: PromoType?)
    fun needPackageContinue(): Boolean
    fun needPuzzleContinue(): Boolean
}
