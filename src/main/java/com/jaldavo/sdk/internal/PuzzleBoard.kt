/*
 * Contract for a puzzle board that also carries VolumeControl. Callers attach a game listener and
 * a drag-and-drop handler, build and lay out a scheme from a GameConfig, and size the board to the
 * screen. After that they move tiles through select, group, tray, shuffle and flip calls, and
 * query zoom, layout, stats and solved state. A drag goes through pickGroup, which returns the
 * group under the touch, and then dropGroup, which places it with a PlacementSource. release ends
 * the board's use.
 */
package com.jaldavo.sdk.internal

import android.graphics.RectF
import org.andengine.entity.IEntity

internal interface PuzzleBoard : VolumeControl {

    fun setGameListener(gameListener: TrackViewCallback)
    fun setDragAndDropManager(dragAndDropManager: TouchGestureHandler)

    fun refresh()
    fun loadBoard(newGame: Boolean)
    /**
     * The result is nullable, so callers must handle the case where no PlacementState is produced.
     */
    fun buildScheme(puzzle: GameConfig): PlacementState?
    fun layoutScheme(scheme: BoardLayout, cellWidth: Float, cellHeight: Float, rotated: Boolean)

    fun fitToScreen()
    fun resize(puzzleWidth: Float, puzzleHeight: Float, isFreeform: Boolean)

    fun updateDropState(onDrop: Boolean)
    /**
     * Writes the bounds into the RectF the caller supplies instead of returning a new one, so one
     * rectangle can be reused across calls.
     */
    fun computeBounds(resultRect: RectF)

    fun selectPiece(piece: PuzzleTile)
    fun clearSelection()
    fun shufflePieces(randomizeOrder: Boolean)
    fun scatterPieces(pieces: List<PuzzleTile>)
    fun moveToTray(pieces: List<PuzzleTile>, tray: Int)
    fun flipBoard(flip: Flip)
    fun resetPieces()

    fun findPieceByNumber(number: Int): PuzzleTile?
    fun getTrayPieces(tray: Int): List<PuzzleTile>
    fun getGroups(): List<PieceGroup>
    fun getAllPieces(): List<PuzzleTile>
    /**
     * The return type is non-null, so every pick of a piece at x, y for a given pointer index
     * yields some PieceGroup.
     */
    fun pickGroup(
        piece: PuzzleTile,
        x: Float,
        y: Float,
        pointer: Int
    ): PieceGroup

    fun dropGroup(group: PieceGroup, dropType: PlacementSource, needNormalization: Boolean)
    fun removeGroup(group: PieceGroup)
    fun isPlaceable(piece: PuzzleTile): Boolean

    fun restartBoard()
    fun getBoardState(): IEntity
    fun getSectorsScheme(): PagedGrid
    fun setSectorsScheme(sectorsScheme: PagedGrid)
    fun setListContainer(listContainer: DragSortList)
    fun getZoom(): Float
    fun getCellSize(): Float
    fun getViewport(): Grid
    fun getLayout(): BoardLayoutState
    fun isSolved(): Boolean
    fun isAnimating(): Boolean
    fun getGameStats(): GameStats

    fun release()
    fun setClickDistance(clickDistance: Float)
    fun getActiveGroup(): PieceGroup
}
