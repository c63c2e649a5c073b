/*
 * Answer listener for the Next popup shown in USER packages: yes leaves for the game selector
 * screen, and no does nothing.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.mpuzzle.android.GlobalGameSettings;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.QuestionPopupFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.QuestionPopupFragment$AnswerListener;

class GameArea$11$1 implements QuestionPopupFragment$AnswerListener {
  final GameArea$11 outer;

  GameArea$11$1(GameArea$11 parent) {
    this.outer = parent;
  }

  public void onNo(QuestionPopupFragment pDialog) {
  }

  public void onYes(QuestionPopupFragment pDialog) {
    this.outer.outer.mActivity.goToScreen(GlobalGameSettings.GAME_SELECTOR__CLASS);
    // The game activity is finished after the selector screen is requested, so Back does not
    // return to the completed game.
    this.outer.outer.mActivity.finish();
  }
}
