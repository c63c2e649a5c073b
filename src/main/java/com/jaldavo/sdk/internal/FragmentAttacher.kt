/*
 * Single-method callback through which a TopBarMenuFragment is handed over for attaching.
 */
package com.jaldavo.sdk.internal

interface FragmentAttacher {

    fun attachFragment(fragment: TopBarMenuFragment)
}
