/*
 * Internal contract with one method that injects an InjectableFragment.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

internal interface FragmentInjector {
    fun injectFragment(fragment: InjectableFragment)
}
