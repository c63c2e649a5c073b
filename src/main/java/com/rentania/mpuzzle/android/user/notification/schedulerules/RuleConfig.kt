package com.rentania.mpuzzle.android.user.notification.schedulerules

/**
 * index is mutable and is set by DeferredRulesProvider from list position.
 */
data class RuleConfig(
    val timeRank: TimeRank = TimeRank.NOTHING,
    // -1 means no index assigned yet
    var index: Int = -1
)
