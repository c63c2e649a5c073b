/*
 * Room result joining a sale row to its sku price through sku.
 */
package app.db.entity

import androidx.room.Embedded
import androidx.room.Relation

class SaleInfo(
    @Embedded
    val saleEntity:SaleEntity,
    @Relation(parentColumn = "sku", entityColumn = "sku")
    val skuPriceEntity: SkuPriceEntity?
)
