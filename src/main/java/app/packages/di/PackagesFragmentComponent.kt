/*
 * Declares the single injection entry point for a PackagesFragment instance.
 */
package app.packages.di

import com.rentania.mpuzzle.android.game.fragments.packages.PackagesFragment

interface PackagesFragmentComponent {
    fun inject(fragment: PackagesFragment)
}
