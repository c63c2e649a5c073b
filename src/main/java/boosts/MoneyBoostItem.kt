/*
 * A boost option tied to a product id, with a nullable price that can be set later.
 */
package boosts

class MoneyBoostItem(
    amount: Int,
    amountType: AmountType,
    needClose: Boolean,
    isLoading: Boolean,
    var price: String?,
    val productId: String
) : BoostItem(amount, amountType, needClose, isLoading)
