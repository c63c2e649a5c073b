/*
 * Declares the one entry point that injects dependencies into a PuzzleSelectorFragment.
 */
package app.navigation.di

import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment

interface PackageSelectorComponent {
    fun inject(fragment: PuzzleSelectorFragment)
}
