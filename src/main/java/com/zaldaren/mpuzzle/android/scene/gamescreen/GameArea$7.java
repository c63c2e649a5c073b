/*
 * Click listener whose every click passes false to setVisiblePreview. The clicked sprite is
 * ignored, so this button can only hide the preview, never show it.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.mpuzzle.android.anddev.components.button.AbstractClickButtonListener;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteButton;

/*
 * Hides the preview.
 */
class GameArea$7 extends AbstractClickButtonListener {
  final GameArea outer;

  GameArea$7(GameArea area) {
    super();
    this.outer = area;
  }

  public void onClick(SpriteButton pButtonSprite) {
    this.outer.setVisiblePreview(false);
  }
}
