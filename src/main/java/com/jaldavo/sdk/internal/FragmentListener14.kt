package com.jaldavo.sdk.internal

/**
 * Being a fun interface, it can be passed as a lambda.
 */
internal fun interface FragmentListener14 {
    fun onFragmentChanged(fragment: CreditedCurrencyDialog)
}
