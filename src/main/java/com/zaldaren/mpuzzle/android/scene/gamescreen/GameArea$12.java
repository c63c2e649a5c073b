/*
 * Runnable that switches to the puzzle at a given index: it resets the view, stores the index on
 * the activity, then loads that puzzle.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

class GameArea$12 implements Runnable {
  final GameArea outer;
  final int index;

  GameArea$12(GameArea area, int index) {
    this.outer = area;
    this.index = index;
  }

  public void run() {
    this.outer.resetViewGame();
    this.outer.mActivity.setCurrentIndex(this.index);
    this.outer.mActivity.loadGame(this.outer.mActivity.getNorsaTia(this.index));
  }
}
