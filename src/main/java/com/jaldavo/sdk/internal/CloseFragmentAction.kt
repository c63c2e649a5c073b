/*
 * A task that runs synchronously and refreshes timers on the PackageSelectorFragment that
 * withFragment resolves from the activity.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity

internal class CloseFragmentAction(private val activity: FragmentLikeActivity) : Task2 {
    override fun isAsync(): Boolean {
        return false
    }

    override fun execute() {
        withFragment(activity, PackageSelectorFragment::class.java) { closeFragment(it) }
    }

    private fun closeFragment(fragment: PackageSelectorFragment) {
        fragment.refreshTimers()
    }
}
