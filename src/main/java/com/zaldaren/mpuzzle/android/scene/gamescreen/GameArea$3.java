/*
 * Runnable that turns off the edges-only view, unchecks the edges button to match, and rebuilds
 * the piece list.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

class GameArea$3 implements Runnable {
  final GameArea outer;

  GameArea$3(GameArea area) {
    this.outer = area;
  }

  public void run() {
    this.outer.setVisibleOnlyEdges(false);
    this.outer.mButtonEdges.setChecked(false);
    this.outer.initPieceList();
  }
}
