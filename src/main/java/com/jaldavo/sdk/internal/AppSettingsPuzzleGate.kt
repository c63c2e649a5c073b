/*
 * Adapts GameSettings to the PuzzleContinueStore interface, so all continue state lives in the
 * settings object: each property reads one stored setting and each method writes or clears one.
 * updateFromPackageInfo records an unfinished package, onPuzzleStarted records a started,
 * unskipped puzzle with its start source, and the two clear methods reset the package flag and the
 * puzzle flag separately.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.PromoType
import app.continuation.PuzzleContinueStore
import app.localization.PackageInfo2

internal class AppSettingsPuzzleGate(
    private val appSettings: GameSettings
) : PuzzleContinueStore {

    override val isPuzzleEnabled: Boolean
        get() = appSettings.needPackageContinue()

    override val isPuzzleCompleted: Boolean
        get() = appSettings.needPuzzleContinue()

    override val currentPuzzle: PromoType?
        get() = appSettings.puzzleStartSourceForContinue

    override val lastPuzzleTime: Long
        get() = appSettings.packageIdForContinue

    override val puzzleTime: Long
        get() = appSettings.puzzleIdForContinue

    override fun updateFromPackageInfo(packageInfo: PackageInfo2?) {
        // A package counts as unfinished only when it is neither marked complete nor has
        // currentIndex equal to its puzzle count; for example 3 puzzles with currentIndex 3 is
        // skipped. Null or finished packages leave the settings untouched, so an earlier flag is
        // not cleared here.
        if (packageInfo != null && (packageInfo.isComplete || packageInfo.currentIndex == packageInfo.puzzles.size).not()) {
            appSettings.setNeedPackageContinue(true)
            appSettings.packageIdForContinue = packageInfo.id
        }
    }

    override fun onPuzzleStarted(norsaTia: NorsaTia, sourceStartPuzzle: PromoType?) {
        if (!norsaTia.isSkipped) {
            appSettings.puzzleIdForContinue = norsaTia.id
            appSettings.setNeedPuzzleContinue(true)

            // A CONTINUE_AUTO start keeps the previously stored source instead of replacing it.
            if (sourceStartPuzzle != PromoType.CONTINUE_AUTO) {
                appSettings.puzzleStartSourceForContinue = sourceStartPuzzle
            }
        }
    }

    override fun clearStartRequest() {
        appSettings.setNeedPackageContinue(false)
    }

    override fun clearPuzzleFlag() {
        appSettings.setNeedPuzzleContinue(false)
    }
}
