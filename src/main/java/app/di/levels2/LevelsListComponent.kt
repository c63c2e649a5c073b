/*
 * Declares injection of dependencies into the levels list dialog fragment.
 */
package app.di.levels2

import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListDialogFragment

interface LevelsListComponent {

    fun inject(fragment: LevelsListDialogFragment)
}
