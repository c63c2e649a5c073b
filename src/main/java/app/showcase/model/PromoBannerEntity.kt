/*
 * Room table of promo banners, each with an image URL, an optional link, and optional references
 * to a product by id or by code and to a category.
 */
package app.showcase.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey
import app.db.entity.Category
import app.db.entity.ProductEntity

@Entity(
    tableName = "promo_banners",
    indices = [Index(value = ["id"]), Index(value = ["type"])],
    foreignKeys = [
        ForeignKey(
            entity = ProductEntity::class,
            parentColumns = ["id"],
            childColumns = ["productId"],
            onDelete = CASCADE
        ),
        ForeignKey(
            entity = ProductEntity::class,
            parentColumns = ["productCode"],
            childColumns = ["productCode"],
            onDelete = CASCADE
        ),
        ForeignKey(
            entity = Category::class,
            parentColumns = ["id"],
            childColumns = ["categoryId"],
            onDelete = CASCADE
        ),
    ]
)
/**
 * Deleting a referenced product or category also deletes the banner through the cascading foreign
 * keys, and SQLite does not check a null reference column. Unlike the other entities this is not a
 * data class, so equality is by reference.
 */
class PromoBannerEntity(
    @PrimaryKey val id: Long,
    val type: String,
    val link: String?,
    val imageUrl: String,
    val productId: Long?,
    val productCode: String?,
    val categoryId: Long?
) {
    companion object
}
