package com.evrito.feature.velvodor.domain

import java.io.Serializable

/**
 * The data class representing a gift message.
 *
 * @property giftId The unique identifier of the gift.
 * @property state The status of the gift.
 * @property productCode The code of the product.
 * @property productName The name of the product.
 * @property productImage The image of the product.
 */
data class GiftMessage(
    val giftId: Long,
    val state: GiftStatus,
    val productCode: String,
    val productName: String,
    val productImage: String,
) : Serializable
