/*
 * Room result type for one block: its info row, the puzzles linked to it through the
 * showcase_blocks_puzzles join table, and those join rows themselves, which carry each puzzle's
 * order.
 */
package app.showcase.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

class ShowcaseBlockPuzzles(
    @Embedded
    val block: BlockInfoEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = ShowcaseBlocksPuzzlesEntity::class,
            parentColumn = "blockId",
            entityColumn = "puzzleId"
        )
    )
    val puzzles: List<SinglePuzzleFullEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "blockId",
        entity = ShowcaseBlocksPuzzlesEntity::class
    )
    val blockPuzzles: List<ShowcaseBlocksPuzzlesEntity>
) {
    // Puzzles without a matching block entry get a null order and sort first
    fun sortedPuzzles(): List<SinglePuzzleFullEntity> {
        // sortedBy is stable, so puzzles with equal orders keep the order Room returned them in;
        // each lookup scans blockPuzzles linearly.
        return puzzles.sortedBy {
            blockPuzzles.firstOrNull { bp ->  bp.puzzleId == it.puzzle.id }?.order
        }
    }
}
