/*
 * Single-method functional interface taking a CreditedCurrencyDialog, so a lambda can implement
 * it.
 */
package com.jaldavo.sdk.internal

fun interface FragmentListener14 {
    fun onFragmentChanged(fragment: CreditedCurrencyDialog)
}
