/*
 * Attaches the FPS counter, then sets the loading state to NONE with a callback that goes on to
 * reveal the pieces list.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.mpuzzle.android.LoadingPage$State;

class GameArea$1$1 implements Runnable {
  final GameArea$1 outer;

  GameArea$1$1(GameArea$1 parent) {
    this.outer = parent;
  }

  public void run() {
    this.outer.outer.attachFpsCounter();
    this.outer.outer.setLoadingState(LoadingPage$State.NONE, new GameArea$1$1$1(this));
  }
}
