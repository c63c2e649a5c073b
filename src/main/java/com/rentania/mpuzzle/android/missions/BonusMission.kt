/*
 * A mission whose type is always BONUS and whose order value is 4.
 */
package com.rentania.mpuzzle.android.missions

class BonusMission(
    action: MissionAction,
    targetAmount: Int,
): Mission(action, MissionType.BONUS, targetAmount) {

    override fun getOrder(): Int {
        return 4
    }
}
