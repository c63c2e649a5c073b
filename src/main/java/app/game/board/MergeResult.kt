/*
 * Bundles a merged group with its connected-piece and new-group counts.
 */
package app.game.board

class MergeResult (
    val mergedGroup: PieceGroup,
    val connectedPieces: Int,
    val newMergedGroupsAmount: Int
)
