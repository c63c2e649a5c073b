/*
 * A boost option that carries a price string, fixed when the item is constructed.
 */
package boosts

class CoinsBoostItem(
    amount: Int,
    amountType: AmountType,
    needClose: Boolean,
    isLoading: Boolean,
    val price: String
) : BoostItem(amount, amountType, needClose, isLoading)
