/*
 * Puzzle-complete callback that defers finishing to a posted runnable instead of finishing inside
 * the callback.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.mpuzzle.android.data.puzzle.IPuzzleComplete;

class GameArea$6 implements IPuzzleComplete {
  final GameArea outer;

  GameArea$6(GameArea area) {
    this.outer = area;
  }

  public void onComplete() {
    this.outer.postRunnable(new GameArea$6$1(this));
  }
}
