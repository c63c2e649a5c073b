/*
 * Prepares the game area, then posts the runnable that attaches the FPS counter and clears the
 * loading state.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

class GameArea$1 implements Runnable {
  final GameArea outer;

  GameArea$1(GameArea area) {
    this.outer = area;
  }

  public void run() {
    this.outer.onLoadDialogResorces();
    // The list stays hidden here; a later posted runnable in this chain makes it visible again and
    // animates it in.
    this.outer.mPiecesList.setVisible(false);
    this.outer.initPuzzleSprites();
    this.outer.mPiecesManager.getMoveConteiner().setPosition(this.outer.mPuzzleArea);
    this.outer.postRunnable(new GameArea$1$1(this));
  }
}
