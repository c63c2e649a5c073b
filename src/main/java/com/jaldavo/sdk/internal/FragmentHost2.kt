package com.jaldavo.sdk.internal

/**
 * Accepts only LanviTecDialogFragment. Other fragment types cannot be shown through this
 * interface.
 */
interface FragmentHost2 {
    fun showFragment(fragment: LanviTecDialogFragment)
}
