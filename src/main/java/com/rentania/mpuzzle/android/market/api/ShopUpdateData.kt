/*
 * Immutable value wrapping one success flag, with data-class equality and copy.
 */
package com.rentania.mpuzzle.android.market.api

data class ShopUpdateData(
    val isSuccess: Boolean,
)
