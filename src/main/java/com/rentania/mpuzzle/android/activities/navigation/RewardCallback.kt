/*
 * Implementations can be called like functions, taking a parent fragment and ad request info.
 */
package com.rentania.mpuzzle.android.activities.navigation

import ads.AdRequestInfo
import androidx.fragment.app.Fragment

interface RewardCallback {
    operator fun invoke(parent: Fragment, rewardInfo: AdRequestInfo)
}
