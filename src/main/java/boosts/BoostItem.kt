/*
 * A closed set of boost options, where only isLoading can change after construction.
 */
package boosts

sealed class BoostItem(
    val amount: Int,
    val amountType: AmountType,
    val needClose: Boolean,
    var isLoading: Boolean,
)
