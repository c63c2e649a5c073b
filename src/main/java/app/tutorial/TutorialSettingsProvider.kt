/*
 * Builds tutorial settings from a RecyclerView's laid-out items for three screens: the package
 * selector, the puzzle selector and a showcase block. Every method may return null, and the
 * showcase variant takes a caller-supplied predicate that decides which positions qualify.
 */
package app.tutorial

import androidx.recyclerview.widget.RecyclerView
import app.adapters.PackageAdapter
import app.adapters.PackageSelectorAdapter

interface TutorialSettingsProvider {
    fun tutorialPackageSelectorSettings(
        recyclerView: RecyclerView,
        packagesAdapter: PackageSelectorAdapter,
        sideOffset: Float
    ) : TutorialSettings?

    fun tutorialPuzzleSelectorSettings(
        recyclerView: RecyclerView,
        puzzleAdapter: PackageAdapter,
        sideOffset: Float
    ) : TutorialSettings?

    fun tutorialShowcaseSettings(
        recyclerView: RecyclerView,
        blockTitlePosition: Int,
        blockLastItemPosition: Int,
        sideOffset: Float,
        isConditionMet: (Int) -> Boolean
    ) : TutorialSettings?
}
