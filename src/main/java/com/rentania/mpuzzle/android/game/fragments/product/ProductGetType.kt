/*
 * Ways a product can be obtained; passed to initGet and onPuzzleClick.
 */
package com.rentania.mpuzzle.android.game.fragments.product

enum class ProductGetType {
    VIP_ONLY,
    CHARITY_VIP_ONLY,
    RESTORE,
    DOWNLOAD,
    GET_IT
}
