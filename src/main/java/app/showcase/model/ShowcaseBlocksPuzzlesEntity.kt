/*
 * Room join table linking a block to a puzzle, one row per pair, with the block's type and an
 * order used to sort the block's puzzles.
 */
package app.showcase.model

import androidx.room.Entity
import androidx.room.Index
import com.rentania.mpuzzle.android.showcase.BlockType

@Entity(
    tableName = "showcase_blocks_puzzles",
    primaryKeys = ["blockId", "puzzleId"],
    indices = [Index(value = ["blockId"]), Index(value = ["puzzleId"]), Index(value = ["order"])],
)
data class ShowcaseBlocksPuzzlesEntity(
    val blockId: Long,
    val puzzleId: Long,
    val blockType: BlockType,
    val order: Int,
) {
    companion object
}
