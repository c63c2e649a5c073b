/*
 * Runs a board where a new game puts each tile in its own group at the centre of the first cell
 * and turns each group to a random allowed angle. arrangeInitialPieces adds all groups before
 * adjustGroupRotations picks angles that avoid the offsets of neighbouring pieces. The puzzle
 * counts as solved once one group remains at rotation 0.
 */
package com.jaldavo.sdk.internal

import android.graphics.RectF
import app.pattern.GroupingConfig
import app.puzzle.layout.Piece
import org.andengine.entity.IEntity

/**
 * Puzzle board where every piece starts as its own group with a random rotation.
 */
class PuzzleBoard2(
    trayInfo: TrayInfo,
    difficulty: Difficulty2,
    piecesSortingData: GroupingConfig?,
    boardContainer: IEntity,
    gameArea: PuzzleGameScreen,
) : GameBoard(
    trayInfo,
    difficulty,
    false,
    piecesSortingData,
    boardContainer,
    gameArea,
) {

    /**
     * Orders groups by their highest piece number, so a group holding pieces 2 and 9 sorts after
     * one holding 4 and 5.
     */
    private class PieceGroupComparator : Comparator<PieceGroup> {

        override fun compare(
            o1: PieceGroup,
            o2: PieceGroup
        ): Int {
            val lastNumber1 = o1.pieces.maxOf {
                it.number
            }
            val lastNumber2 = o2.pieces.maxOf {
                it.number
            }
            return compareValues(lastNumber1, lastNumber2)
        }
    }

    /**
     * Yields 20, 30, ... 340 in steps of 10, 33 angles in all; 0 and 10 are filtered out, so no
     * group starts at the solved rotation 0.
     */
    private fun buildAllowedAngles(): List<Float> {
        return (0..34)
            .map { it * 10f }
            .filter { it in 20f..340f }
    }

    /**
     * Initial piece layout. Every piece gets its own group placed at the first cell,
     * then the groups get random rotations.
     */
    private fun arrangeInitialPieces() {
        // Create a group for every piece.
        for (piece in tiles) {
            val group = createPieceGroup(piece)
            addGroup(group)
        }
        // Rotations run only after every group is added, since the neighbour lookup scans all of
        // mGroups.
        adjustGroupRotations()
    }

    private fun adjustGroupRotations() {
        val allowedAngles = buildAllowedAngles().toMutableList()
        for (group in mGroups) {
            val pieces = group.pieces

            // Skip groups that contain a PuzzlePiece
            if (pieces.any { it is PuzzlePiece }) {
                continue
            }
            // Gathers the numbers of pieces adjacent to this group, then finds those pieces in
            // every group, rotated yet or not.
            val neighbors = pieces.flatMap { piece ->
                piece.neighbours.toList()
            }

            val availableNeighbors = mGroups
                .flatMap { it.mPieces }
                .filter { it.number in neighbors }

            // Each group filters its own copy, so angles removed for one group stay available to
            // the next.
            val anglesDiff = allowedAngles.toMutableList()

            // Drop angles close to the offset of a neighbouring piece
            for (piece in availableNeighbors) {
                anglesDiff.removeAll { angle -> isNearPieceCenter(piece, angle) }
            }
            // random() throws NoSuchElementException if every angle was removed.
            group.applyRotation(anglesDiff.random())
        }
    }

    private fun createPieceGroup(piece: PuzzleTile): PieceGroup {
        val group = createGroupFromPiece(piece)
        // x is the centre of cell 0 in cell units: with a cellWidth of 120 and cellHeight of 80
        // the group sits at (60, 40).
        val x = 0 + 0.5f

        group.setPosition(cellWidth * x, x * cellHeight)
        return group
    }

    override fun restartBoard() {
        // Layers count up from 0 in comparator order, and sortChildren then reorders the view to
        // match.
        val allGroups = mGroups + mMovedGroups
        allGroups.sortedWith(PieceGroupComparator())
            .forEachIndexed(
                { index, group ->
                    group.setLayer(index)
                }
            )
        allGroups.forEach { group ->
            group.pieces.forEach { piece ->
                piece.setSelection(piece.number)
            }
        }
        tileView.sortChildren()
    }

    override fun unhighlightGroup(group: PieceGroup) {
        for (piece in group.pieces) {
            val sprite = piece.view ?: continue

            // Drops any running scale modifier first so a new chain does not fight an earlier one.
            sprite.removeModifier(ModifiableSprite.ModifierType.Scale)

            // up
            val growHighlightModifier = ScaleAnimation(
                0.2f,
                sprite.currentScale(),
                1.1f
            )

            // down
            val reduceHighlightModifier = ScaleAnimation(
                0.2f,
                1.1f,
                1.0f
            )
            val modifiersChain = ModifierGroup(
                growHighlightModifier, reduceHighlightModifier
            )
            // The chain unregisters itself once both steps finish, leaving the sprite at scale
            // 1.0.
            modifiersChain.setAutoUnregister(true)
            sprite.addModifier(ModifiableSprite.ModifierType.Scale, modifiersChain)
        }
    }

    override fun getViewport(): Grid {
        return Grid(1, 1)
    }

    override fun alignGroups(piecesGroupsForMerge: List<PieceGroup>, dragGroup: PieceGroup) {
    }

    override fun mergeWithNeighbours(group: PieceGroup): MergeInfo? {
        // Returns null when no adjacent group is found, otherwise the result of merging those
        // neighbours with this group.
        return findAdjacent(mGroups, group)
            .takeIf { it.isNotEmpty() }
            ?.let { neighbours ->
                mergeGroups(neighbours, group)
            }
    }

    override fun getActiveGroup(): PieceGroup {
        return RotatingPieceGroup().apply {
            listener = this@PuzzleBoard2
        }
    }

    override fun clearSelection() {
        flipMode = Flip.NONE
    }

    override fun hasGroups(): Boolean {
        if (mGroups.isEmpty()) {
            return false
        }
        // True only when some group holds more than one piece; all single-piece groups, as right
        // after a new game, give false.
        return mGroups.any {
            it.hasMultiplePieces()
        }
    }

    override fun createTileObject(
        number: Int,
        pieceInfo: Piece,
        puzzleWidth: Float,
        puzzleHeight: Float,
        cellWidth: Float,
        cellHeight: Float,
        flip: Flip,
        isFreeform: Boolean,
        neighbours: IntArray,
    ): PuzzleTile {
        return when (pieceInfo) {
            is CircularPieceInfo -> CircularPuzzlePiece(
                number,
                pieceInfo,
                puzzleWidth,
                puzzleHeight,
                cellWidth,
                cellHeight,
                flip,
                isFreeform,
                neighbours,
                boardView.shadowProvider
            )

            is PuzzlePieceInfo -> PuzzlePiece(
                number,
                pieceInfo,
                puzzleWidth,
                puzzleHeight,
                cellWidth,
                cellHeight,
                flip,
                isFreeform,
                neighbours,
                boardView.shadowProvider
            )

            else -> throw IllegalArgumentException("Unknown piece info type")
        }
    }

    override fun loadBoard(newGame: Boolean) {
        if (newGame) {
            arrangeInitialPieces()
        }
    }

    override fun computeBounds(resultRect: RectF) {
        resultRect.set(-100000f, -100000f, 100000f, 100000f)
    }

    override fun isSolved(): Boolean {
        // Two groups, or one group left at 20 degrees, both count as unsolved.
        return mGroups.size == 1 && mGroups.first().rotation == 0f
    }

    companion object {
        /**
         * True when the angle lies strictly between the normalized offset minus 15 and offset plus
         * 15; for an offset of 100 whose bounds stay 85 and 115, angles 90, 100 and 110 match.
         */
        private fun isNearPieceCenter(piece: PuzzleTile, angle: Float): Boolean {
            return angle > MathUtils2.normalizeDegrees(
                piece.offset - 15f
            )
                    && angle < MathUtils2.normalizeDegrees(
                piece.offset + 15f
            )
        }
    }
}
