/*
 * Progress stages, from no offer through the checkpoint to full.
 */
package moneybox2

enum class MoneyboxProgressState {
    INACTIVE,
    STARTED,
    COMPLETED_PART,
    COMPLETED_FULL,
}
