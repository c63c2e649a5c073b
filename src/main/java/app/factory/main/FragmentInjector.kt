/*
 * Declares one inject entry point that takes a CreditedCurrencyDialog.
 */
package app.factory.main

import app.talmetro.ui.CreditedCurrencyDialog

interface FragmentInjector {

    fun inject(fragment: CreditedCurrencyDialog)
}
