/*
 * Room result type joining a promo banner with its product, matched on productId and loaded as
 * ProductDetail, and with its category, matched on categoryId; either is null when no row matches.
 */
package app.showcase.model

import androidx.room.Embedded
import androidx.room.Relation
import app.db.entity.Category
import app.db.entity.ProductDetail
import app.db.entity.ProductEntity

data class PromoBannerFullEntity(
    @Embedded
    val bannerEntity : PromoBannerEntity,
    @Relation(
        parentColumn = "productId",
        entityColumn = "id",
        entity = ProductEntity::class
    )
    val product : ProductDetail?,
    @Relation(
        parentColumn = "categoryId",
        entityColumn = "id",
        entity = Category::class
    )
    val category : Category?,
)
