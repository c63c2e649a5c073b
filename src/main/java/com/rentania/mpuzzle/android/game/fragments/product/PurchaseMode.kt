/*
 * Price variant passed to moveBuyProductDialog: full price or one of two discount offers.
 */
package com.rentania.mpuzzle.android.game.fragments.product

enum class PurchaseMode {
    ORIGINAL_PRICE,
    DISCOUNT_OFFER_3_USD,
    DISCOUNT_OFFER_1_USD
}
