/*
 * Lists the offer kinds. isBelvaDor covers both BelvaDor constants, and isBelvaDorDiscount covers
 * only the discount one.
 */
package offers2

enum class OfferType {
    SuperOffer, SuperOfferEnded, BraneDorNew, BraneDorNewEnded, BelvaDorStandard, BelvaDorDiscount, NonPayedDiscount, Moneybox, None;

    val isBelvaDor: Boolean
        get() = this == BelvaDorStandard || this == BelvaDorDiscount

    val isBelvaDorDiscount: Boolean
        get() = this == BelvaDorDiscount
}
