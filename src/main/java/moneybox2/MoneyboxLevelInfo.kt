/*
 * Holds one moneybox level's thresholds, product sku and coin multiplier.
 */
package moneybox2

data class MoneyboxLevelInfo(
    val level: Int,
    val sku: String,
    val checkpoint: Int,
    val full: Int,
    val multiplier: Int
)
