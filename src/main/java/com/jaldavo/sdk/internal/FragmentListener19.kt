/*
 * Interface for receiving a DailyFragment through bindFragment.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment

interface FragmentListener19 {
    fun bindFragment(fragment: DailyFragment)
}
