/*
 * Runnable that sets one entity's visibility to a value captured when it is built, so the change
 * can be posted and applied later.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import org.andengine.c.a_2;

class GameArea$4 implements Runnable {
  final GameArea outer;
  final a_2 entity;
  final boolean visible;

  GameArea$4(GameArea area, a_2 entity, boolean visible) {
    this.outer = area;
    this.entity = entity;
    this.visible = visible;
  }

  public void run() {
    this.entity.setVisible(this.visible);
  }
}
