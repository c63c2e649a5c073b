/*
 * Enumerates content source kinds, each carrying a fixed text label.
 */
package com.jaldavo.sdk.internal

enum class ContentSourceType(val text: String) {
    SEASON_PASS("BeldaVex"),
    OUTGOING_REWARD("OutgoingReward"),
    RV_AFTER_GAME("RVAfterGame"),
}
