/*
 * Pairs one puzzle with its labels, where the label list itself may be null.
 */
package app.showcase.model

data class SinglePuzzleFullEntity(
        val puzzle: SinglePuzzleEntity,
        val labels: List<LabelEntity>?
)
