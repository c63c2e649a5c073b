/*
 * Room relation loading a block with every ContentItemEntity whose blockId equals the block's id,
 * as ContentItemWithProduct.
 */
package app.showcase.model

import androidx.room.Embedded
import androidx.room.Relation

data class BlockContentFullEntity(
    @Embedded val block: BlockInfoEntity,
    @Relation(
        entity = ContentItemEntity::class,
        parentColumn = "id",
        entityColumn = "blockId",
    )
    val items: List<ContentItemWithProduct>
)
