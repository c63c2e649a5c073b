/*
 * A SizedAmount that passes its three arguments through and fixes the fourth constructor flag to
 * false.
 */
package com.jaldavo.sdk.internal

internal class CloseableAmount(
    amount: Int,
    amountType: AmountType,
    needClose: Boolean
) : SizedAmount(amount, amountType, needClose, false)
