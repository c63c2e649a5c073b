package com.jaldavo.sdk.internal

import app.db.entity.SaleEntity

/**
 * The price is nullable: a sale can exist with no price info paired to it.
 */
internal class SaleWithPrice(val saleEntity: SaleEntity, val skuPriceEntity: ProductPriceInfo?)
