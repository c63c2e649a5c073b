/*
 * Declares one entry point for injecting dependencies into an InjectableFragment.
 */
package app.di.injection

import app.fragment.InjectableFragment

interface FragmentInjector {
    fun inject(fragment: InjectableFragment)
}
