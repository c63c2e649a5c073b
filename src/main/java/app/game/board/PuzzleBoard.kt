package app.game.board

import android.graphics.RectF
import app.data.save.SaveData
import app.game.sprite.PieceList
import app.puzzle.layout.Grid
import app.puzzle.layout.PieceSet
import app.puzzle.layout.PuzzleLaunchParams
import com.rentania.mpuzzle.android.game.data.Flip
import org.andengine.engine.handler.IUpdateHandler as Positionable
import org.andengine.entity.IEntity as Entity
import mode.DragController
import mode.MoveMode

/**
 * Board contract: holds the pieces and their groups, drag and drop, sectors with their trays,
 * completion and saving.
 */
interface PuzzleBoard : Positionable {
    fun createPieces(puzzleWidth: Float, puzzleHeight: Float, isFreeform: Boolean)
    fun getPieces(): List<Piece>
    fun checkSwitchEdges(onDrop: Boolean)
    fun getDragAndDropManager(): DragController
    fun setDragAndDropManager(dragAndDropManager: DragController)
    fun getBoardContainer(): Entity
    fun isCompleted(): Boolean
    /**
     * Nullable, so callers must handle a number that matches no piece.
     */
    fun getPieceByNumber(number: Int): Piece?
    fun getGroups(): List<PieceGroup>
    fun add(piece: Piece, x: Float, y: Float, pointer: Int): PieceGroup
    fun add(group: PieceGroup)
    fun complete()
    fun init(newGame: Boolean)
    fun drop(group: PieceGroup, dropType: MoveMode, needNormalization: Boolean)
    fun isPieceMoving(): Boolean
    fun updatePiecesOrder(randomizeOrder: Boolean)
    fun isPieceOnScene(piece: Piece): Boolean
    fun initFlip()
    fun attachPiecesToSectors()
    fun getCurrentSectorSchemeType(): GridType
    fun getCurrentSector(): Sector
    fun updatePiecesCurrentIndexes()
    fun refreshZOrder()
    /**
     * Nullable: callers must handle the case where no save data is produced.
     */
    fun createSave(puzzle: PuzzleLaunchParams): SaveData?
    fun setFlip(flip: Flip)
    fun setClickDistance(clickDistance: Float)
    fun setGameListener(gameListener: GameListener)
    fun createPieceGroup(): PieceGroup
    fun createGroupFromPiece(piece: Piece): PieceGroup

    fun initView()

    /**
     * Creates the layout grid.
     */
    fun createGrid(): Grid

    fun getMaxPieceSize(): Float
    fun getMaxPieceWidth(): Float

    /**
     * Gets the piece draw rect into [resultRect].
     */
    fun getPieceDrawRect(resultRect: RectF)

    fun initPuzzleField(scheme: PieceSet, cellWidth: Float, cellHeight: Float, rotated: Boolean)
    fun setSectorsScheme(sectorsScheme: SectorManager)
    fun addListContainer(listContainer: PieceList)
    fun getCurrentSectorsScheme(): SectorManager
    /**
     * The tray argument selects a tray within the current sector, both when reading and when
     * appending pieces.
     */
    fun getCurrentSectorTrayPieces(tray: Int): List<Piece>
    fun removePiece(piece: Piece)
    fun updateHandIndex()
    fun appendCurrentSectorTrayPieces(pieces: List<Piece>, tray: Int)
    fun removePieces(pieces: List<Piece>)
    fun completeSector()
    /**
     * Positionable members restated so every board implements the per-frame update and reset.
     */
    override fun onUpdate(dt: Float)
    override fun reset()
}
