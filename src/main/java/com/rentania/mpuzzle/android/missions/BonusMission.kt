package com.rentania.mpuzzle.android.missions

class BonusMission(
    action: MissionAction,
    targetAmount: Int,
): Mission(action, MissionType.BONUS, targetAmount) {

    /**
     * The same fixed value for every bonus mission.
     */
    override val order: Int
        get() {
            return 4
        }
}
