package app.showcase.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting the referenced product (matched by id or by productCode) or category also deletes the
 * banner; a null key column is not checked.
 */
@Entity(
    tableName = "promo_banners",
    indices = [Index(value = ["id"]), Index(value = ["type"])],
    foreignKeys = [
        ForeignKey(
            entity = ProductDbEntity::class,
            parentColumns = ["id"],
            childColumns = ["productId"],
            onDelete = CASCADE
        ),
        ForeignKey(
            entity = ProductDbEntity::class,
            parentColumns = ["productCode"],
            childColumns = ["productCode"],
            onDelete = CASCADE
        ),
        ForeignKey(
            entity = CategoryDbEntity::class,
            parentColumns = ["id"],
            childColumns = ["categoryId"],
            onDelete = CASCADE
        ),
    ]
)
/**
 * A plain class, so equals and hashCode compare identity rather than fields.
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
