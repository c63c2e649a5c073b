/*
 * Runnable for leaving the game: before the puzzle is finished it opens the game menu dialog, and
 * afterwards it goes to the game selector and finishes this activity.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.mpuzzle.android.GlobalGameSettings;

class GameArea$19 implements Runnable {
  final GameArea outer;

  GameArea$19(GameArea area) {
    this.outer = area;
  }

  public void run() {
    if(!this.outer.mFinishedPuzzle) {
      this.outer.showDialogScene(this.outer.mDialogGameMenu);
    } else {
      this.outer.mActivity.goToScreen(GlobalGameSettings.GAME_SELECTOR__CLASS);
      this.outer.mActivity.finish();
    }

  }
}
