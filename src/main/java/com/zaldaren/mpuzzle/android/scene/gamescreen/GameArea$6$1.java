/*
 * Runnable that calls onFinishPuzzle only if the game area has not already marked the puzzle
 * finished.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

class GameArea$6$1 implements Runnable {
  final GameArea$6 outer;

  GameArea$6$1(GameArea$6 parent) {
    this.outer = parent;
  }

  public void run() {
    if(!this.outer.outer.mFinishedPuzzle) {
      this.outer.outer.onFinishPuzzle();
    }

  }
}
