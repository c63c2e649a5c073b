/*
 * Single-method contract that callers use to display a given CharityEventCongratsFragment.
 */
package com.jaldavo.sdk.internal

public interface FragmentShower {

    public fun showFragment(fragment: CharityEventCongratsFragment)
}
