/*
 * Contract for injecting dependencies into a non-null HelpPageFragment.
 */
package app.di.support

import profile.HelpPageFragment

interface SupportInjector {
    fun inject(fragment: HelpPageFragment)
}
