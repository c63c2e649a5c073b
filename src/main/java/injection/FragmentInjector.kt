/*
 * Injection entry point that fills dependencies into an injected fragment.
 */
package injection

import fragments.InjectedFragment

interface FragmentInjector {

    fun inject(
        fragment: InjectedFragment
    )
}
