/*
 * Names three rewarded video placements, each paired with its own text value.
 */
package com.rentania.utils.analytics

enum class RewardedVideoPlacement(val text: String) {
    SEASON_PASS("BeldaVex"),
    OUTGOING_REWARD("OutgoingReward"),
    RV_AFTER_GAME("RVAfterGame")
}
