/*
 * Implements the continue store as a thin layer over GameSettings, reading and writing every value
 * through appSettings. The init methods filter before writing. The cancel methods lower only the
 * need flags and leave the stored ids untouched, and only deletePuzzleStartSourceForContinue
 * removes the start source.
 */
package app.continuation

import app.localization.PackageInfo2
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.puzzle.Puzzle

class PuzzleContinueStoreImpl(val appSettings: GameSettings) : PuzzleContinueStore {

    override fun cancelPackageContinue() {
        appSettings.setNeedPackageContinue(false)
    }

    override fun cancelPuzzleContinue() {
        appSettings.setNeedPuzzleContinue(false)
    }

    override fun deletePuzzleStartSourceForContinue() {
        appSettings.setPuzzleStartSourceForContinue(null as PromoType?)
    }

    override fun getPackageIdForContinue(): Long = appSettings.packageIdForContinue

    override fun getPuzzleIdForContinue(): Long = appSettings.puzzleIdForContinue

    override fun getPuzzleStartSourceForContinue(): PromoType? = appSettings.puzzleStartSourceForContinue

    /**
     * Writes nothing for a null, tutorial or fully solved package, so the earlier flag and id
     * stay. With 10 puzzles and 3 solved, the flag is set and the id stored; with 10 of 10 solved,
     * nothing changes.
     */
    override fun initPackageContinue(packageInfo: PackageInfo2?) {
        if (packageInfo != null &&
                !packageInfo.isTutorial &&
                packageInfo.solvedPuzzlesCount != packageInfo.puzzles.size
        ) {
            appSettings.setNeedPackageContinue(true)
            appSettings.setPackageIdForContinue(packageInfo.id)
        }
    }

    override fun initPuzzleContinue(norsaTia: Puzzle, sourceStartPuzzle: PromoType?) {
        if (!norsaTia.isTutorial) {
            appSettings.setPuzzleIdForContinue(norsaTia.id)
            appSettings.setNeedPuzzleContinue(true)
            // With CONTINUE_AUTO the previously saved source is kept, while a null source is still
            // passed to the setter.
            if (sourceStartPuzzle != PromoType.CONTINUE_AUTO) {
                appSettings.setPuzzleStartSourceForContinue(sourceStartPuzzle)
            }
        }
    }

    override fun needPackageContinue(): Boolean = appSettings.needPackageContinue()

    override fun needPuzzleContinue(): Boolean = appSettings.needPuzzleContinue()
}
