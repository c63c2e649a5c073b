/*
 * Snapshot of a moneybox: coin count, progress state, and whether the part-completed notification
 * was shown.
 */
package moneybox2

data class MoneyboxPublicState(val coins: Int,
                               val progressState: MoneyboxProgressState,
                               val isMoneyboxPartCompletedNotificationShown: Boolean) {
    /**
     * Lists every property in the same format as the data class default.
     */
    override fun toString(): String {
        return "MoneyboxPublicState(coins=$coins, progressState=$progressState, isMoneyboxPartCompletedNotificationShown=$isMoneyboxPartCompletedNotificationShown)"
    }
}
