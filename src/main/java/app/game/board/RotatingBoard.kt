package app.game.board

import org.andengine.entity.modifier.ScaleModifier
import org.andengine.entity.modifier.SequenceEntityModifier as SequenceModifier
import android.graphics.RectF
import app.game.sprite.PieceSprite
import app.pattern.Difficulty
import app.pattern.GroupingConfig
import app.puzzle.layout.CutoutPiece
import app.puzzle.layout.Grid
import app.puzzle.layout.SquarePiece
import app.scene.GameScreen
import app.scene.TrayInfo
import com.rentania.mpuzzle.android.game.data.Flip
import com.rentania.mpuzzle.android.game.utils.MathUtils
import org.andengine.entity.IEntity as Entity

class RotatingBoard(
  trayInfo: TrayInfo,
  difficulty: Difficulty,
  piecesSortingData: GroupingConfig?,
  boardContainer: Entity,
  gameArea: GameScreen
) : PuzzleField(trayInfo, difficulty, false, piecesSortingData, boardContainer, gameArea) {

  // Start angles from 20 to 340 degrees in steps of 10, so no group starts upright
  private fun allowedAngles () : List<Float> {
    // 0..70 step 2, times 5, gives 0, 10, ..., 350. The filter then keeps 33 values.
    return (0..70 step 2).map { it * 5f}.filter { it in 20f..340f }
  }

  private fun createCenteredGroup(piece: Piece): PieceGroup {
    val group = createGroupFromPiece(piece)
    // The grid is a single cell, so every group starts at its centre.
    group.setPosition(cellWidth * 0.5f, cellHeight * 0.5f)
    return group
  }

  private fun fillPieces() {
    pieces.forEach { piece ->
      val group = createCenteredGroup(piece)
      add(group)
    }
    // This runs after all groups are added, because neighbours are looked up in mGroups.
    randomizeRotations()
  }

  // Groups without freeform pieces get a random angle kept away from the rotation of their neighbouring pieces
  private fun randomizeRotations() {
    val allowedAngles = allowedAngles()
    mGroups.forEach { group ->
      if (group.pieces.any { it is FreeformPiece }) {
        return@forEach
      }

      val neighbourNumbers = group.pieces.flatMap { it.neighbours.toList() }
      // Neighbours are matched by piece number across every group.
      val neighbours = mGroups.flatMap { it.mPieces }.filter { neighbourNumbers.contains(it.number) }
      val groupAllowedAngles = allowedAngles.toMutableList()
      neighbours.forEach { neighbour ->
        groupAllowedAngles.removeAll { isWithinRotation(neighbour, it) }
      }
      // random() throws if every allowed angle was removed.
      group.rotation = groupAllowedAngles.random()
    }
  }

  private fun isWithinRotation(piece: Piece, angle: Float): Boolean {
    return angle > MathUtils.to360(piece.rotation - 15f) && angle < MathUtils.to360(piece.rotation + 15f)
  }

  override fun createGrid(): Grid {
    return Grid(1, 1)
  }

  override fun createPieceGroup(): app.game.board.PieceGroup {
    return RotatableGroup().apply {
      this.listener = this@RotatingBoard
    }
  }

  override fun animateLongHoldEnd(group: PieceGroup) {
    // Any running scale modifier is removed first. Each piece then swells to 1.1 and settles back
    // to 1 over two 0.2 steps.
    group.pieces.forEach { piece ->
      piece.view?.let { view ->
        view.unregisterEntityModifier(PieceSprite.ModifierType.Scale)
        val scaleAtom = SequenceModifier(
          ScaleModifier(0.2f, view.scaleX, 1.1f),
          ScaleModifier(0.2f, 1.1f, 1f)
        ).apply { this.setAutoUnregisterWhenFinished(true) }

        view.registerEntityModifier(PieceSprite.ModifierType.Scale, scaleAtom)
      }
    }
  }

  override fun animateMergeGroups(piecesGroupsForMerge: List<PieceGroup>, dragGroup: PieceGroup) {
  }

  override fun hasGroups(): Boolean {
    // True only when at least one group has merged.
    return mGroups.any { it.isMerged }
  }

  // Pieces may be drawn anywhere on the board
  override fun getPieceDrawRect(resultRect: RectF) {
    // Bounds this large leave drawing effectively unclipped.
    resultRect.set(-100000f, -100000f, 100000f, 100000f)
  }

  override fun init(newGame: Boolean) {
    // Only a new game builds groups and randomizes angles here.
    if (newGame) {
      fillPieces()
    }
  }

  override fun initFlip() {
    startFlip = Flip.NONE
  }

  // Solved once everything is merged into a single upright group
  override fun isCompleted(): Boolean {
    return mGroups.size == 1 && mGroups[0].rotation == 0f
  }

  override fun createPiece(number: Int, pieceInfo: app.puzzle.layout.Piece, puzzleWidth: Float, puzzleHeight: Float, cellWidth: Float, cellHeight: Float, flip: Flip, isFreeform: Boolean, neighbours: IntArray): Piece {
    // Square pieces become CirclePiece and cutout pieces become FreeformPiece. Any other layout
    // piece throws.
    when (pieceInfo) {
      is SquarePiece -> return CirclePiece(number, pieceInfo, puzzleWidth, puzzleHeight, cellWidth, cellHeight, flip, isFreeform, neighbours, callbacks.shadowProvider)
      is CutoutPiece -> return FreeformPiece(number, pieceInfo, puzzleWidth, puzzleHeight, cellWidth, cellHeight, flip, isFreeform, neighbours, callbacks.shadowProvider)
      else -> throw IllegalArgumentException("Unknown piece info type")
    }
  }

  override fun refreshZOrder() {
    val piecesGroupsToSort = mGroups + mMovedGroups

    // A group's z is its rank by highest piece number: maxima of 7, 3 and 12 give z values of 1, 0
    // and 2.
    piecesGroupsToSort
      .sortedWith(ZOrderComparator())
      .forEachIndexed() { index, group ->
        group.z = index
      }

    piecesGroupsToSort.forEach { group ->
      group.pieces.forEach { piece ->
        piece.z = piece.number
      }
    }

    // This applies the new z values to the draw order.
    boardContainer.sortChildren()
  }

  override fun tryMergeGroups(group: PieceGroup): MergeResult? {
    val closeGroups = findJoinableGroups(mGroups, group)
    // Returns null when no joinable group is found.
    return if (closeGroups.isNotEmpty()) {
      mergeGroups(closeGroups, group)
    } else {
      null
    }
  }

  // Orders groups by the highest piece number they contain
  class ZOrderComparator : Comparator<PieceGroup> {
    override fun compare(o1: PieceGroup, o2: PieceGroup): Int {
      // maxOf throws for a group with no pieces.
      return compareValues(o1.pieces.maxOf { it.number }, o2.pieces.maxOf { it.number })
    }
  }

  companion object

}
