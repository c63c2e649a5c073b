/*
 * Declares one inject operation that takes a GameFragment, for a dependency graph to implement.
 */
package app.di.game

import com.rentania.mpuzzle.android.GameFragment

interface GameFragmentInjector {
    fun inject(fragment: GameFragment)
}
