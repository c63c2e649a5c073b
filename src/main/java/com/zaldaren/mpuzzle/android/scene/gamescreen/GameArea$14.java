/*
 * Share button listener: each click asks the game area to show its share popup.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.mpuzzle.android.anddev.components.button.AbstractClickButtonListener;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteButton;

/*
 * Share button
 */
class GameArea$14 extends AbstractClickButtonListener {
  final GameArea outer;

  GameArea$14(GameArea area) {
    super();
    this.outer = area;
  }

  /**
   * The clicked sprite is ignored; all the work happens in showSharePopup.
   */
  public void onClick(SpriteButton pButtonSprite) {
    this.outer.showSharePopup();
  }
}
