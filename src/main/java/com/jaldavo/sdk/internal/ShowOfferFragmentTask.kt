/*
 * Synchronous task that passes a Black Friday offer to the activity's package selector fragment
 * through withFragment.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity

class ShowOfferFragmentTask(
    private val activity: FragmentLikeActivity,
    private val offer: BlackFridayOffer,
) : Task2 {

    /**
     * Reports the task as synchronous to whatever runs Task2 instances.
     */
    override fun isAsync() = false

    override fun execute() {
        // When showOfferFragment runs, and whether it runs at all, is decided by withFragment.
        activity.withFragment(PackageSelectorFragment::class.java, this::showOfferFragment)
    }

    private fun showOfferFragment(fragment: PackageSelectorFragment) {
        fragment.updateData(offer)
    }
}
