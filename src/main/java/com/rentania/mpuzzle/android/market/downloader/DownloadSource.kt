/*
 * Enumerates where a downloaded puzzle came from, each with a fixed string value.
 */
package com.rentania.mpuzzle.android.market.downloader

enum class DownloadSource(val value: String) {
    FREE("Free"),
    COINS("Coins"),
    DAILY_BONUS("DailyBonus"),
    PUZZLE_FROM_FRIEND("PuzzleFromFriend"),
    RESTORED("Restored"),
    RV_AFTER_GAME("RVAfterGame")

}
