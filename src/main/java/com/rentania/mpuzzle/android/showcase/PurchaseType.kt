/*
 * Converts between integer purchase codes and enum constants, and offers flags for the coin, free
 * and subscription kinds.
 */
package com.rentania.mpuzzle.android.showcase

enum class PurchaseType(val value: Int) {
    UNDEFINED(-1),
    FREE(0),
    COINS(1),
    SUBSCRIPTION(2);

    /**
     * The flags compare codes, so UNDEFINED reads false for all three.
     */
    val isCoins: Boolean get() = value == COINS.value
    val isFree: Boolean get() = value == FREE.value
    val isSubscription: Boolean get() = value == SUBSCRIPTION.value

    companion object {
        @JvmStatic
        fun getPurchaseTypeBy(value: Int): PurchaseType {
            for (type in entries) {
                if (type.value == value) {
                    return type
                }
            }
            // Any unknown code falls through the scan to UNDEFINED rather than throwing; 5 gives
            // UNDEFINED.
            return UNDEFINED
        }
    }
}
