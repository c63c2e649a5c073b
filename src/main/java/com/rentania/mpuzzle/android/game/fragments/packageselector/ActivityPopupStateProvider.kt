/*
 * Answers the popup-state query by passing it straight to the wrapped activity's anyPopupsEnabled.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity

class ActivityPopupStateProvider(val activity: FragmentLikeActivity) : PopupStateProvider {
    override fun anyPopupsEnabled(): Boolean {
        return activity.anyPopupsEnabled()
    }
}
