package com.zaldaren.mpuzzle.android.scene.gamescreen;

/*
* Shows the pieces list and starts its show animation
*/
class GameArea$1$1$1$1 implements Runnable {
  final GameArea$1$1$1 outer;

  GameArea$1$1$1$1(GameArea$1$1$1 parent) {
    this.outer = parent;
  }

  /**
   * Runs last in the load chain, after the loading state has been cleared.
   */
  public void run() {
    this.outer.outer.outer.outer.mPiecesList.setVisible(true);
    this.outer.outer.outer.outer.mPiecesList.startShowAnimation();
  }
}
