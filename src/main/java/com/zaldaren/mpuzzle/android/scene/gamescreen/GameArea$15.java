/*
 * Listener for the edges toggle: each state change shows the debug dialog, then passes the
 * button's checked state to setVisibleOnlyEdges.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.mpuzzle.android.anddev.components.button.AbstractChangeStateButtonListener;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteCompoundButton;

class GameArea$15 extends AbstractChangeStateButtonListener {
  final GameArea outer;

  GameArea$15(GameArea area) {
    super();
    this.outer = area;
  }

  public void onChangeState(SpriteCompoundButton pButtonSprite) {
    this.outer.debugShowDialog();
    // Unchecked passes false, the same value GameArea$3 uses when it resets edges before
    // rebuilding the piece list.
    this.outer.setVisibleOnlyEdges(pButtonSprite.isChecked());
  }
}
