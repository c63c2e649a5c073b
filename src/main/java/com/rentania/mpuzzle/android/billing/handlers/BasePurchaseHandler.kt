/*
 * Sealed root of the purchase handler variants, each holding the purchase data and whether it was
 * purchased.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

sealed class BasePurchaseHandler(val info: PurchaseData, val purchased: Boolean)
