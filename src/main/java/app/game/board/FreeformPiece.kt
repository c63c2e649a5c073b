/*
 * A Piece subtype that adds nothing of its own and passes every argument to Piece unchanged.
 * RotatingBoard creates it for cutout pieces and leaves its groups unrotated.
 */
package app.game.board

import com.rentania.mpuzzle.android.game.data.Flip
import com.rentania.mpuzzle.android.game.scene.gamescreen.shadow.ShadowProvider

class FreeformPiece(
  number: Int,
  pieceInfo: app.puzzle.layout.Piece,
  puzzleWidth: Float,
  puzzleHeight: Float,
  cellWidth: Float,
  cellHeight: Float,
  flip: Flip,
  isFreeform: Boolean,
  neighbours: IntArray,
  shadowProvider: ShadowProvider
) : Piece(
  number,
  pieceInfo,
  puzzleWidth,
  puzzleHeight,
  cellWidth,
  cellHeight,
  flip,
  isFreeform,
  neighbours,
  shadowProvider
)
