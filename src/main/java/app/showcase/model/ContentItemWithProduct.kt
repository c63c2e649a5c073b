/*
 * Room result type pairing a content item with the product whose id equals its productId and the
 * category whose id equals its categoryId; each is null when no row matches.
 */
package app.showcase.model

import androidx.room.Embedded
import androidx.room.Relation
import app.db.entity.Category
import app.db.entity.ProductDetail
import app.db.entity.ProductEntity

class ContentItemWithProduct(
    @Embedded
    val itemEntity: ContentItemEntity,
    @Relation(
        parentColumn = "productId",
        entityColumn = "id",
        entity = ProductEntity::class
    )
    val product: ProductDetail?,
    @Relation(
        parentColumn = "categoryId",
        entityColumn = "id",
        entity = Category::class
    )
    val category: Category?,
)
