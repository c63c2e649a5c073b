/*
 * Notified with the shop list fragment that became selected.
 */
package com.jaldavo.sdk.internal

internal interface ShopListFragmentListener {
    fun onFragmentSelected(fragment: ShopListFragment)
}
