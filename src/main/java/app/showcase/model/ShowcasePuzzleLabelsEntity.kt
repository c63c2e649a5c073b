/*
 * Room join table assigning labels to puzzles, one row per puzzle and label pair. Deleting either
 * the label or the puzzle removes the pairing through the cascading foreign keys.
 */
package app.showcase.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index

@Entity(
    tableName = "puzzle_labels",
    primaryKeys = ["puzzleId", "labelId"],
    indices = [Index(value = ["puzzleId"]), Index(value = ["labelId"])],
    foreignKeys = [
        ForeignKey(
            entity = LabelEntity::class,
            parentColumns = ["id"],
            childColumns = ["labelId"],
            onDelete = CASCADE
        ),
        ForeignKey(
            entity = SinglePuzzleEntity::class,
            parentColumns = ["id"],
            childColumns = ["puzzleId"],
            onDelete = CASCADE
        ),
    ]
)
data class ShowcasePuzzleLabelsEntity(
    val puzzleId: Long,
    val labelId: Long
) {
    companion object
}
