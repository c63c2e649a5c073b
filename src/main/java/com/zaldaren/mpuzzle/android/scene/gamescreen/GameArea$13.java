/*
 * Save button listener that writes the current puzzle to the gallery through SharingUtils.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import android.os.Handler;

import com.zaldaren.mpuzzle.android.anddev.components.button.AbsHandlerClickButtonListener;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteButton;
import com.zaldaren.mpuzzle.android.utils.SharingUtils;

/*
   * Save button.
   */
class GameArea$13 extends AbsHandlerClickButtonListener {
  final GameArea outer;

  /**
   * The Handler goes to the handler-based base listener; onClick itself needs only the game area's
   * activity and puzzle.
   */
  GameArea$13(GameArea area, Handler handler) {
    super(handler);
    this.outer = area;
  }

  public void onClick(SpriteButton pButtonSprite) {
    SharingUtils.saveToGallery(this.outer.mActivity, this.outer.mPuzzle);
  }
}
