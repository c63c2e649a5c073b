/*
 * Posts a further runnable that shows the pieces list and starts its show animation.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

class GameArea$1$1$1 implements Runnable {
  final GameArea$1$1 outer;

  GameArea$1$1$1(GameArea$1$1 parent) {
    this.outer = parent;
  }

  public void run() {
    this.outer.outer.outer.postRunnable(new GameArea$1$1$1$1(this));
  }
}
