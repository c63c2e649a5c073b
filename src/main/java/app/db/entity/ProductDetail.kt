/*
 * Room result class: a product row plus its pictures, sale, prices, purchased state, labels and
 * gifts, each fetched by matching columns.
 */
package app.db.entity

import androidx.room.Embedded
import androidx.room.Relation

class ProductDetail(
    @Embedded val product: ProductInfo,
    @Relation(parentColumn = "productCode", entityColumn = "productCode",
        entity = Offer::class, projection = ["pictureUrl"])
    val pictures:List<Offer>,
    val category: Category?,
    @Relation(parentColumn = "productCode", entityColumn = "code", entity = SaleEntity::class)
    val sale: SaleInfo?,
    @Relation(parentColumn = "productCode", entityColumn = "code")
    val shopPrice: ShopPriceEntity?,
    @Relation(parentColumn = "sku", entityColumn = "sku")
    val skuPrice: SkuPriceEntity?,
    @Relation(parentColumn = "productCode", entityColumn = "code")
    val purchasedState: PurchasedStateEntity?,
    @Relation(parentColumn = "relId", entityColumn = "id",
        entity = LabelEntity::class, projection = ["id"])
    val labels: List<LabelEntity>?,
    @Relation(parentColumn = "gift", entityColumn = "productCode")
    val gifts: List<PackageDownload>
)
