/*
 * Persisted coin total, where -1 means no offer, plus the main popup flag.
 */
package moneybox2

data class MoneyboxOfferState (
    val coins: Int = -1,
    val needShowMainPopup: Boolean = true,
)
