/*
 * Marks how a sale is shown; the free-trial offer uses ATTENTION.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

enum class SaleType {
    REGULAR,
    ATTENTION
}
