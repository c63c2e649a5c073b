/*
 * Routes the value a closed game dialog returns to a game-area action. Values 2 and 517 leave for
 * the game selector, and 513 resets the game. Values 514 and 518 open the help and backgrounds
 * dialogs, 515 places a restart popup, and 516 resets the start time. Value 519 runs the preview
 * click, 520 shows the finish buttons, 1281 checks for internet before opening the market, and
 * 1282 finishes the activity. Other values are ignored.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import android.content.Intent;

import com.zaldaren.mpuzzle.android.GlobalGameSettings;
import com.zaldaren.mpuzzle.android.gamelibrary.R$string;
import com.zaldaren.mpuzzle.android.scene.IDialogClosedListener;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.BaseDialogFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.RestartPopupFragment;

/*
* Dialog ok - cancel processing
*/
class GameArea$5 implements IDialogClosedListener {
  final GameArea outer;

  GameArea$5(GameArea area) {
    this.outer = area;
  }

  public void onClosed(int pReturnValue) {
    switch(pReturnValue) {
      case 2:
        // With no selector class configured, this exit does nothing, and neither does 517.
        if(GlobalGameSettings.GAME_SELECTOR__CLASS != null) {
          this.outer.mActivity.goToScreen(GlobalGameSettings.GAME_SELECTOR__CLASS);
          this.outer.mActivity.finish();
        }

        return;
      case 513:
        this.outer.resetGame();
        return;
      case 514:
        this.outer.showDialogScene(this.outer.mDialogHelp);
        return;
      case 515:
        BaseDialogFragment.placeOn(this.outer.mActivity, RestartPopupFragment.newInstance(this.outer.mActivity, this.outer));
        return;
      case 516:
        // The start time is stored in System.nanoTime units, so any elapsed time measured against
        // it is in nanoseconds.
        this.outer.mStartTime = System.nanoTime();
        return;
      case 517:
        if(GlobalGameSettings.GAME_SELECTOR__CLASS != null) {
          // Unlike value 2, which uses goToScreen, this path builds an explicit Intent and calls
          // startActivityIfNeeded with request code 0.
          Intent intent = new Intent(this.outer.getContext(), GlobalGameSettings.GAME_SELECTOR__CLASS);
          this.outer.mActivity.startActivityIfNeeded(intent, 0);
          this.outer.mActivity.finish();
        }

        return;
      case 518:
        this.outer.showDialogScene(this.outer.mDialogBackgrounds);
        return;
      case 519:
        this.outer.clickPreview();
        return;
      case 520:
        this.outer.showFinishButtons();
        return;
      case 1281:
        (new GameArea$5$1(this, this.outer.mActivity, R$string.no_internet_connection)).run();
        return;
      case 1282:
        // There is no return here, but falling through to the empty default does nothing more.
        this.outer.mActivity.finish();
      default:
    }
  }
}
