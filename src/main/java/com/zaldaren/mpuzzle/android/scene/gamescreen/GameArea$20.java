/*
 * Runnable that applies a chosen background only when it differs from the one currently shown.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.mpuzzle.android.scene.gamescreen.backgrounds.IBackground;
import com.zaldaren.utils.FlurryUtils;

class GameArea$20 implements Runnable {
  final GameArea outer;
  final IBackground background;

  GameArea$20(GameArea area, IBackground background) {
    this.outer = area;
    this.background = background;
  }

  public void run() {
    // Picking the background already in use neither logs the Flurry event nor calls
    // setCurrentBackground.
    if(this.outer.elementBackground.getResource() != this.background.getBackground()) {
      FlurryUtils.logEvent("Background changed", "Background name", this.background.getName());
      this.outer.setCurrentBackground(this.background);
    }

  }
}
