/*
 * Room join table linking a block to a promo banner, one row per pair, with the block's type and
 * an order value for sorting the pairs.
 */
package app.showcase.model

import androidx.room.Entity
import androidx.room.Index
import com.rentania.mpuzzle.android.showcase.BlockType

@Entity(
    tableName = "blocks_promo_banners",
    primaryKeys = ["blockId", "bannerId"],
    indices = [Index(value = ["blockId"]), Index(value = ["bannerId"]), Index(value = ["order"])],
)
data class BlocksPromoBannersEntity(
    val blockId: Long,
    val bannerId: Long,
    val blockType: BlockType,
    val order: Int,
) {
    companion object
}
