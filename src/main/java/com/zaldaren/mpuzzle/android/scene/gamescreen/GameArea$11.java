/*
 * Click listener for the Next button on the finish screen. It asks the activity for the next
 * puzzle. If one exists, it places a BelviBexPopupFragment built from the current puzzle and this
 * game area. Otherwise it places a popup whose text and answer listener depend on whether the
 * package type is USER.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import android.util.Log;

import com.zaldaren.mpuzzle.android.anddev.components.button.AbstractClickButtonListener;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteButton;
import com.zaldaren.mpuzzle.android.gamelibrary.R$string;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.BaseDialogFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.BelviBexPopupFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.OkPopupFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.QuestionPopupFragment$AnswerListener;
import com.zaldaren.mpuzzle.packages.TypePackage;

/*
* Next on finish dialog
*/
class GameArea$11 extends AbstractClickButtonListener {
  final GameArea outer;

  GameArea$11(GameArea area) {
    super();
    this.outer = area;
  }

  public void onClick(SpriteButton pButtonSprite) {
    // Any exception from asking for the next puzzle or from building or placing a dialog is only
    // logged under the tag "Next", and the click then ends quietly.
    try {
      // A return of -1 means there is no further puzzle; any other value leads to the puzzle
      // popup.
      if(this.outer.mActivity.next() != -1) {
        BaseDialogFragment.placeOn(this.outer.mActivity, BelviBexPopupFragment.newInstance(this.outer.mPuzzle, this.outer));
      } else {
        String message;
        QuestionPopupFragment$AnswerListener listener;
        // In USER packages, yes returns to the game selector; for every other type, yes checks for
        // internet and opens the market.
        if(this.outer.mTypePackage == TypePackage.USER) {
          message = this.outer.mActivity.getString(R$string.popup_next_user_text);
          listener = new GameArea$11$1(this);
        } else {
          message = this.outer.mActivity.getString(R$string.popup_next_text);
          listener = new GameArea$11$2(this);
        }

        BaseDialogFragment.placeOn(this.outer.mActivity, OkPopupFragment.newInstance(listener, message));
      }
    } catch (Exception e) {
      Log.e("Next", e.toString());
    }

  }
}
