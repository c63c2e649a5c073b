/*
 * Immutable value holding the moneybox coin count, its progress state and whether the
 * part-completed notification was shown. Equality, hashing and text are built from all three
 * fields.
 */
package com.jaldavo.sdk.internal

import moneybox2.MoneyboxProgressState

class MoneyboxPublicState internal constructor(
        val coins: Int,
        val progressState: MoneyboxProgressState,
        val isMoneyboxPartCompletedNotificationShown: Boolean
) {
    /**
     * Two states are equal only when all three fields match; progressState is compared with its
     * own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoneyboxPublicState) return false

        if (coins != other.coins) return false
        if (progressState != other.progressState) return false
        return isMoneyboxPartCompletedNotificationShown == other.isMoneyboxPartCompletedNotificationShown
    }

    override fun hashCode(): Int {
        // Folds the fields with the usual 31 multiplier, so states that are equal also hash alike.
        var result = coins.hashCode()
        result = 31 * result + progressState.hashCode()
        result = 31 * result + isMoneyboxPartCompletedNotificationShown.hashCode()
        return result
    }

    override fun toString(): String {
        return "MoneyboxPublicState(coins=$coins, progressState=$progressState, isMoneyboxPartCompletedNotificationShown=$isMoneyboxPartCompletedNotificationShown)"
    }

}
