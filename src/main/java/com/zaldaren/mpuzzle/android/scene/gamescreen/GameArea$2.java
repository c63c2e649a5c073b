/*
 * Handles a piece removed from the pieces list by building its shape on the puzzle area at the
 * drop point, then notifying the pieces manager.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.mpuzzle.android.data.pieces.OnRemovePieceListener;
import com.zaldaren.mpuzzle.android.data.pieces.Piece;
import com.zaldaren.mpuzzle.android.sprite.pieces.PieceShape;

/*
* Processing piece removal
*/
class GameArea$2 implements OnRemovePieceListener {
  final GameArea outer;

  GameArea$2(GameArea area) {
    this.outer = area;
  }

  public void onRemovePiece(Piece pPiece, float pX, float pY, int pOrder) {
    PieceShape shape = this.outer.createShapeFromPiece(pPiece);
    shape.setPosition(pX, pY);
    // The piece and its new shape are linked and attached before the manager is told, so the
    // manager receives a piece that already has its view.
    pPiece.setPiecesView(shape);
    this.outer.mPuzzleArea.attachChild(shape);
    // Position and order are forwarded unchanged.
    this.outer.mPiecesManager.onRemovePiece(pPiece, pX, pY, pOrder);
  }
}
