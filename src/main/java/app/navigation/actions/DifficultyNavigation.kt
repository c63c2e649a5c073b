/*
 * Command that opens the difficulty selection dialog for one puzzle of one package, hosted by
 * PuzzleSelectorFragment. It reaches the fragment through handleFragmentResume, not the OrExist
 * variant that the event commands use. It reports true from isFragmentNavigation.
 */
package app.navigation.actions

import app.localization.PackageInfo2
import app.pattern.Difficulty
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.utils.handleFragmentResume
import navigation2.NavigationScreen

class DifficultyNavigation(
    private val packageInfo: PackageInfo2,
    private val norsaTia: Puzzle,
    private val presetDifficulty: Difficulty,
    private val showAd: Boolean,
    private val ignoreAdTime: Boolean,
    private val navigationListener: AppNavigator,
    private val activity: FragmentLikeActivity
) : NavigationCommand {

    private fun showDifficultyDialog(fragment: PuzzleSelectorFragment) {
        // Arguments are positional: the package and puzzle ids, the puzzle's hide-preview flag,
        // showAd, DeepLink as source screen, ignoreAdTime, the preset difficulty, and null last.
        // Swapping the two Boolean flags would still compile.
        navigationListener.showDifficultySelectionDialog(
            fragment,
            packageInfo.getId(),
            norsaTia.getId(),
            norsaTia.needHidePreview(),
            showAd,
            NavigationScreen.DeepLink,
            ignoreAdTime,
            presetDifficulty,
            null
        )
    }

    override fun execute() {
        activity.handleFragmentResume(PuzzleSelectorFragment::class.java) { fragment ->
            showDifficultyDialog(fragment)
        }
    }

    override fun isFragmentNavigation(): Boolean = true
}
