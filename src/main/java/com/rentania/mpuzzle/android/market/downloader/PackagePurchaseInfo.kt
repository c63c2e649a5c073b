/*
 * Serializable purchase details: the purchase method plus optional price and currency strings.
 */
package com.rentania.mpuzzle.android.market.downloader

import com.rentania.mpuzzle.android.billing.BillingHelper.PurchaseType
import java.io.Serializable

data class PackagePurchaseInfo @JvmOverloads constructor(
    val purchaseMethod: PurchaseType,
    var price: String? = null,
    var currency: String? = null,
) : Serializable
