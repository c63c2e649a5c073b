package com.jaldavo.sdk.internal

/**
 * Single injection entry point for any InjectableFragment instance.
 */
internal interface FragmentInjector {
    fun injectFragment(fragment: InjectableFragment)
}
