/*
 * Preview button listener that forwards each click to the game area's clickPreview.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.mpuzzle.android.anddev.components.button.AbstractClickButtonListener;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteButton;

/*
   * Preview button.
   */
class GameArea$16 extends AbstractClickButtonListener {
  final GameArea outer;

  GameArea$16(GameArea area) {
    super();
    this.outer = area;
  }

  public void onClick(SpriteButton pButtonSprite) {
    // The same clickPreview call is also reached when a dialog closes with return value 519 in
    // GameArea$5.
    this.outer.clickPreview();
  }
}
