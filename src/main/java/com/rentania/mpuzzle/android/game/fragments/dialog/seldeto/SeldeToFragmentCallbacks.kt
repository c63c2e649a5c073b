/*
 * Fragment lifecycle callbacks that tell the given SeldeToDialog's presenter when a
 * CollectPrizesFragment is destroyed, once registered on a FragmentManager. The dialog's presenter
 * must already be set when that happens.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.seldeto

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesFragment

class SeldeToFragmentCallbacks(private val dialog: SeldeToDialog) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        // Every other destroyed fragment is ignored, and every CollectPrizesFragment destroyed in
        // the watched manager triggers the call.
        if (f is CollectPrizesFragment) {
            dialog.presenter.onCollectPrizesClosed()
        }
    }
}
