/*
 * Pairs a time rank, NOTHING by default, with a mutable index that starts at -1.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank

data class RuleConfig(
    val timeRank: TimeRank = TimeRank.NOTHING,
    var index: Int = -1
)
