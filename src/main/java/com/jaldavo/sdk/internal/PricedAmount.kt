/*
 * Extends SizedAmount with a price string and passes the other fields through unchanged.
 */
package com.jaldavo.sdk.internal

internal class PricedAmount(amount: Int, amountType: AmountType, needClose: Boolean, isLoading: Boolean, val price: String) :
    SizedAmount(amount, amountType, needClose, isLoading)
