/*
 * Runnable that blocks its thread for the given number of milliseconds.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.logging.Logger;

class GameArea$21 implements Runnable {
  final GameArea outer;
  final long time;

  GameArea$21(GameArea area, long time) {
    this.outer = area;
    this.time = time;
  }

  public void run() {
    try {
      Thread.sleep(this.time);
    } catch (InterruptedException e) {
      Logger.e(e);
    }

  }
}
