package promo

/**
 * What a promo code search gives: a Promo of some type, or the products a product code unlocks.
 */
interface PromoCodeResult
