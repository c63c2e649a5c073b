/*
 * Modifier listener that, when the modifier finishes, sets the puzzle preview's visibility to the
 * value captured at construction.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import org.andengine.c.c_2;
import org.andengine.e.h.e;
import org.andengine.e.h.h;

/*
* Applies the puzzle preview visibility once the modifier finishes
*/
/**
 * @see h
 */
class GameArea$18 implements h<c_2> {
  final GameArea outer;
  final boolean visible;

  GameArea$18(GameArea area, boolean visible) {
    this.outer = area;
    this.visible = visible;
  }

  public void onModifierFinished(e<c_2> pModifier, c_2 pItem) {
    this.outer.setVisibleEntity(this.outer.mPuzzlePreview, this.visible);
  }

  /**
   * Nothing happens at start, so the preview keeps its old visibility until the modifier ends.
   */
  public void onModifierStarted(e<c_2> pModifier, c_2 pItem) {
  }
}
