/*
 * Declares the injection entry point that fills an AboutFragment's dependencies.
 */
package app.about.di

import com.evrito.feature.about.presentation.AboutFragment

interface AboutComponent {
    fun inject(fragment: AboutFragment)
}
