/*
 * Callback for adding or removing reward amounts and purchasing by product code.
 */
package com.jaldavo.sdk.internal

interface RewardAmountCallback {
    fun addAmount(amount: Int)
    fun removeAmount(amount: Int)

    fun purchase(productCode: String)
}
