/*
 * Declares the single inject call through which a PackageSelectorFragment receives its
 * dependencies.
 */
package app.navigation.di

import app.events.tabs.PackageSelectorFragment

interface PopupFragmentInjector {

    fun inject(fragment: PackageSelectorFragment)
}
