/*
 * Menu button listener that opens the game menu dialog scene on each click; GameArea$19 opens the
 * same dialog while the puzzle is unfinished.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.mpuzzle.android.anddev.components.button.AbstractClickButtonListener;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteButton;

class GameArea$8 extends AbstractClickButtonListener {
  final GameArea outer;

  GameArea$8(GameArea area) {
    super();
    this.outer = area;
  }

  public void onClick(SpriteButton pButtonSprite) {
    this.outer.showDialogScene(this.outer.mDialogGameMenu);
  }
}
