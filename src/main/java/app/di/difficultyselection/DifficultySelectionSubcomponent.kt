/*
 * Dagger subcomponent built on DifficultySelectionModule whose inject method fills a
 * DifficultySelectorFragment's dependencies.
 */
package app.di.difficultyselection

import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectorFragment
import dagger.Subcomponent

@Subcomponent(modules = [DifficultySelectionModule::class])
interface DifficultySelectionSubcomponent {

    fun inject(fragment: DifficultySelectorFragment)
}
