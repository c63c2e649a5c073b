/*
 * Callback told of a fragment change, given a BuyCoinsFragment or null.
 */
package com.jaldavo.sdk.internal

interface FragmentListener16 {
    fun onFragmentChanged(fragment: BuyCoinsFragment?)
}
