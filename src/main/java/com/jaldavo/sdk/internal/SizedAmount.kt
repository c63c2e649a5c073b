/*
 * Sealed base carrying an amount, its type, needClose and a mutable isLoading.
 */
package com.jaldavo.sdk.internal

sealed class SizedAmount(
    val amount: Int,
    val amountType: AmountType,
    val needClose: Boolean,
    var isLoading: Boolean
)
