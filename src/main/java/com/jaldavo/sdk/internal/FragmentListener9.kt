/*
 * Callback contract through which implementers are handed a BaseFragment3 instance.
 */
package com.jaldavo.sdk.internal

interface FragmentListener9 {
    public fun onFragmentReady(fragment: BaseFragment3)
}
