/*
 * Runnable that reposts a wrapped runnable through the game area.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

class GameArea$22 implements Runnable {
  final GameArea outer;
  final Runnable runnable;

  GameArea$22(GameArea area, Runnable pRunnable) {
    this.outer = area;
    this.runnable = pRunnable;
  }

  public void run() {
    // A null wrapped runnable makes run do nothing instead of posting null.
    if(this.runnable != null) {
      this.outer.postRunnable(this.runnable);
    }

  }
}
