package io.tormera.sdk

import androidx.annotation.Keep

/**
 * Data about a purchased product: its `id`, and optionally its `orderId` and `purchaseToken`.
 */
@Keep
data class TormeraPurchasedProduct(
    val id: String,
    val orderId: String?,
    val purchaseToken: String?
)
