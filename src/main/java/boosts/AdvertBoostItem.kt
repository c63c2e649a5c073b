/*
 * A BoostItem variant whose loading flag is always false when constructed.
 */
package boosts

class AdvertBoostItem(
    amount: Int,
    amountType: AmountType,
    needClose: Boolean
) : BoostItem(amount, amountType, needClose, isLoading = false)
