/*
 * Pairs a sale entity with its SKU price info, which may be null.
 */
package com.jaldavo.sdk.internal

import app.db.entity.SaleEntity
import app.puzzle.model.SkuPriceInfo

internal class SaleWithPrice(val saleEntity: SaleEntity, val skuPriceEntity: SkuPriceInfo?)
