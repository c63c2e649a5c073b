/*
 * Click listener that forwards each click to the game area's openMarketIfInternetIsAvailable,
 * whichever button sprite was clicked.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.mpuzzle.android.anddev.components.button.AbstractClickButtonListener;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteButton;

class GameArea$9 extends AbstractClickButtonListener {
  final GameArea outer;

  GameArea$9(GameArea area) {
    super();
    this.outer = area;
  }

  public void onClick(SpriteButton pButtonSprite) {
    this.outer.openMarketIfInternetIsAvailable();
  }
}
