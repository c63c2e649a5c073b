/*
 * Pairs a purchased product's SKU with the offer stage it belongs to.
 */
package com.evrito.feature.offerssystem.domain.conversionnew

data class ConversionNewProductPurchaseInfo(
    val type: ConversionNewOfferStage,
    val sku: String
)
