package app.showcase.model

import androidx.room.Embedded
import androidx.room.Relation
import app.db.entity.Category
import app.db.entity.ProductDetail

/**
 * Equality depends on bannerEntity, which compares by identity, so separately loaded copies are
 * unequal.
 */
data class PromoBannerFullEntity(
    @Embedded
    val bannerEntity : PromoBannerEntity,
    @Relation(
        parentColumn = "productId",
        entityColumn = "id",
        entity = ProductDbEntity::class
    )
    val product : ProductDetail?,
    @Relation(
        parentColumn = "categoryId",
        entityColumn = "id",
        entity = CategoryDbEntity::class
    )
    val category : Category?,
)
