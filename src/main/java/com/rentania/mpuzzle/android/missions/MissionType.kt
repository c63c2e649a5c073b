package com.rentania.mpuzzle.android.missions

/**
 * Categories of missions; BonusMission always uses BONUS.
 */
enum class MissionType {
    SUPER,
    AMOUNT,
    DAILY,
    BONUS
}
