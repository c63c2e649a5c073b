/*
 * Closed set of grand reward actions; being sealed, a `when` over them can be exhaustive, and the
 * objects carry no payload.
 */
package com.evrito.feature.beldavex.presentation.main

import app.analytics.AdPlacement
import reward.ContentReward
import reward.IdentifiedReward

sealed interface GrandRewardAction {
    data class ShowBuyTicket(val from: AdPlacement) : GrandRewardAction
    data class ShowRewards(val rewards: List<IdentifiedReward>, val mode: ContentReward) : GrandRewardAction
    /**
     * `Close()` with no argument passes `false` for `isActionAccepted`.
     */
    data class Close(val isActionAccepted: Boolean = false) : GrandRewardAction
    object Dismiss : GrandRewardAction
    object Retry : GrandRewardAction
}
