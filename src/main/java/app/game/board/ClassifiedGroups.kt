/*
 * Holds multi-piece groups, plus single-piece groups listed under string keys.
 */
package app.game.board

data class ClassifiedGroups (
    val multiplePiecesGroups: List<PieceGroup>,
    val singlePiecesStacks: HashMap<String, ArrayList<PieceGroup>>
)
