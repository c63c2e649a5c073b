/*
 * Injection entry point that fills in the dependencies of a showcase fragment.
 */
package app.showcase.di

import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseFragment

interface ShowcaseComponent {
    fun inject(fragment: ShowcaseFragment)
}
