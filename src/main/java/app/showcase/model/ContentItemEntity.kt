/*
 * Room table of items shown in a block. Each item points to its owning block and may point to a
 * product, by id or by code, or to a category. Every reference cascades on delete, so removing a
 * referenced product, category or block also removes its items.
 */
package app.showcase.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey
import app.db.entity.Category
import app.db.entity.ProductEntity
import com.rentania.mpuzzle.android.showcase.BlockType

@Entity(
    tableName = "content_item",
    indices = [Index(value = ["blockId"]), Index(value = ["blockId", "id"])],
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
        ForeignKey(
            entity = BlockInfoEntity::class,
            parentColumns = ["id"],
            childColumns = ["blockId"],
            onDelete = CASCADE
        ),
    ]
)
/**
 * productId, productCode and categoryId are nullable, and SQLite does not check a null child
 * column against its parent, so an item can reference only some of them.
 */
data class ContentItemEntity(
    @PrimaryKey val id : Long,
    val type: String,
    val productId: Long?,
    val productCode: String?,
    val categoryId: Long?,
    val blockId : Long,
    val blockType : BlockType,
    val order: Int,
) {
    companion object
}
