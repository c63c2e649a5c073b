/*
 * Answer listener for the Next popup outside USER packages: yes starts an internet check that
 * opens the market, and no does nothing.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.mpuzzle.android.gamelibrary.R$string;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.QuestionPopupFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.QuestionPopupFragment$AnswerListener;

class GameArea$11$2 implements QuestionPopupFragment$AnswerListener {
  final GameArea$11 outer;

  GameArea$11$2(GameArea$11 parent) {
    this.outer = parent;
  }

  public void onNo(QuestionPopupFragment pDialog) {
  }

  /**
   * The flow is built and run at once, with R$string.no_internet_connection as its message id.
   */
  public void onYes(QuestionPopupFragment pDialog) {
    (new GameArea$11$2$1(this, this.outer.outer.mActivity, R$string.no_internet_connection)).run();
  }
}
