/*
 * Reasons a reward was granted, each paired with a fixed string value.
 */
package com.jaldavo.sdk.internal

enum class RewardReason(val value: String) {
    FREE("Free"),
    COINS("Coins"),
    DAILY_BONUS("DailyBonus"),
    PUZZLE_FROM_FRIEND("PuzzleFromFriend"),
    RESTORED("Restored"),
    RV_AFTER_GAME("RVAfterGame"),
}
