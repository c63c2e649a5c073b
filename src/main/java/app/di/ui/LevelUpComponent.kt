/*
 * Injects dependencies into a LevelUpFragment through its single method.
 */
package app.di.ui

import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.LevelUpFragment

interface LevelUpComponent {
	fun inject(levelUpFragment: LevelUpFragment)
}
