package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.LanviTecDialogFragment

/**
 * Accepts only LanviTecDialogFragment. Other fragment types cannot be shown through this
 * interface.
 */
interface FragmentHost2 {
    fun showFragment(fragment: LanviTecDialogFragment)
}
